/*
 * STAND-IN for the native library of anonymous credentials that the Kotlin package peltador binds
 * through JNA (UniFFILib.kt). The real library is not to be had here; this file is not it.
 *
 * It does the data work for real: it parses and checks the JSON of every object, keeps the values,
 * builds records, status lists and presentations, compares predicates and matches a presentation
 * against its request. Where the real library does cryptography (keys, blinded secrets,
 * signatures, proofs, accumulators, tails) it puts random numbers from the OS and 64-bit FNV-1a
 * digests over the values that the real one would sign or prove.
 *
 * THIS IS NOT SECURITY: anyone can recompute or forge every digest below.
 *
 * It exports exactly the functions that UniFFILib.kt declares. Wire format: RustBuffer bytes are
 * big-endian; every RustBuffer passed in is freed here; every RustBuffer and object handle
 * returned belongs to the caller; a handle passed in is only borrowed.
 */
#define _GNU_SOURCE
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>
#include <cJSON.h>

typedef struct { int32_t capacity; int32_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

/* Tags of AnoncredsException, as FfiConverterTypeAnoncredsError reads them. */
enum {
    E_CONVERSION = 1, E_SOMETHING_WENT_WRONG, E_CREDENTIAL_REQUEST, E_SCHEMA, E_CREDENTIAL_DEFINITION,
    E_REVOCATION_REGISTRY_DEF, E_STATUS_LIST, E_UPDATE_STATUS_LIST, E_OFFER, E_CREDENTIAL,
    E_PROCESS_CREDENTIAL, E_PRESENTATION
};

/* ---------- buffers ---------- */

typedef struct { uint8_t *d; int32_t len, cap; } Writer;

static void w_bytes(Writer *w, const void *p, size_t n) {
    if (w->len + (int32_t) n > w->cap) {
        w->cap = (w->len + (int32_t) n) * 2 + 16;
        w->d = realloc(w->d, w->cap);
    }
    memcpy(w->d + w->len, p, n);
    w->len += (int32_t) n;
}

static void w_u8(Writer *w, uint8_t v) { w_bytes(w, &v, 1); }

static void w_i32(Writer *w, uint32_t v) {
    uint8_t b[4] = { v >> 24, v >> 16, v >> 8, v };
    w_bytes(w, b, 4);
}

static void w_i64(Writer *w, uint64_t v) {
    w_i32(w, (uint32_t) (v >> 32));
    w_i32(w, (uint32_t) v);
}

static void w_str(Writer *w, const char *s) {
    size_t n = s ? strlen(s) : 0;
    w_i32(w, (uint32_t) n);
    w_bytes(w, s, n);
}

static void w_handle(Writer *w, void *p) { w_i64(w, (uint64_t) (uintptr_t) p); }

static RustBuffer w_done(Writer *w) {
    if (!w->d) {
        w->d = malloc(1);
        w->cap = 1;
    }
    return (RustBuffer) { w->cap, w->len, w->d };
}

typedef struct { const uint8_t *p; int32_t len, pos; int bad; } Reader;

static Reader rd(RustBuffer b) { return (Reader) { b.data, b.len, 0, 0 }; }

static void rd_end(Reader *r) { free((void *) r->p); }

static int need(Reader *r, int32_t n) {
    if (r->bad || n < 0 || r->pos + n > r->len) r->bad = 1;
    return !r->bad;
}

static uint8_t r_u8(Reader *r) { return need(r, 1) ? r->p[r->pos++] : 0; }

static uint32_t r_i32(Reader *r) {
    if (!need(r, 4)) return 0;
    const uint8_t *b = r->p + r->pos;
    r->pos += 4;
    return (uint32_t) b[0] << 24 | (uint32_t) b[1] << 16 | (uint32_t) b[2] << 8 | b[3];
}

static uint64_t r_i64(Reader *r) {
    uint64_t hi = r_i32(r);
    return hi << 32 | r_i32(r);
}

static void *r_handle(Reader *r) { return (void *) (uintptr_t) r_i64(r); }

static char *r_str(Reader *r) {
    int32_t n = (int32_t) r_i32(r);
    if (!need(r, n)) return strdup("");
    char *s = malloc(n + 1);
    memcpy(s, r->p + r->pos, n);
    s[n] = 0;
    r->pos += n;
    return s;
}

/* A String argument on its own: its UTF-8 bytes with no length. */
static char *take_str(RustBuffer b) {
    char *s = malloc(b.len + 1);
    if (b.len > 0) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    free(b.data);
    return s;
}

static RustBuffer out_str(const char *s) {
    Writer w = { 0 };
    w_bytes(&w, s ? s : "", s ? strlen(s) : 0);
    return w_done(&w);
}

static RustBuffer out_opt_str(const char *s) {
    Writer w = { 0 };
    w_u8(&w, s != NULL);
    if (s) w_str(&w, s);
    return w_done(&w);
}

static RustBuffer out_json(cJSON *j) {
    char *s = cJSON_PrintUnformatted(j);
    RustBuffer b = out_str(s);
    cJSON_free(s);
    return b;
}

static RustBuffer out_opt_json(cJSON *j) {
    if (!j || cJSON_IsNull(j)) return out_opt_str(NULL);
    char *s = cJSON_PrintUnformatted(j);
    RustBuffer b = out_opt_str(s);
    cJSON_free(s);
    return b;
}

static RustBuffer out_enum(int32_t v) {
    Writer w = { 0 };
    w_i32(&w, v);
    return w_done(&w);
}

/* ---------- status ---------- */

static int fail(RustCallStatus *st, int tag, const char *fmt, ...) {
    if (st->code) return 0;
    char msg[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    Writer w = { 0 };
    w_i32(&w, tag);
    w_str(&w, msg);
    st->code = 1;
    st->error_buf = w_done(&w);
    return 0;
}

static int bad_args(Reader *r, RustCallStatus *st) {
    return r->bad ? fail(st, E_CONVERSION, "malformed argument buffer") : 1;
}

/* ---------- numbers and digests (not security) ---------- */

static _Thread_local char ring[32][48];
static _Thread_local unsigned ring_i;

static char *slot(void) { return ring[ring_i++ & 31]; }

static void rnd(void *p, size_t n) {
    if (getrandom(p, n, 0) != (ssize_t) n) abort();
}

static const char *itos(long long v) {
    char *s = slot();
    snprintf(s, 48, "%lld", v);
    return s;
}

static const char *num(void) {
    uint64_t v;
    rnd(&v, sizeof v);
    char *s = slot();
    snprintf(s, 48, "%llu", (unsigned long long) v);
    return s;
}

static const char *fresh_nonce(void) {
    uint64_t r[2];
    rnd(r, sizeof r);
    unsigned __int128 v = (unsigned __int128) (r[1] & 0xffff) << 64 | r[0];
    char t[48], *s = slot();
    int i = 47;
    t[i] = 0;
    do {
        t[--i] = (char) ('0' + (int) (v % 10));
        v /= 10;
    } while (v);
    strcpy(s, t + i);
    return s;
}

/* 64-bit FNV-1a over the strings, each followed by a separator. */
static const char *digest(int n, ...) {
    uint64_t h = 0xcbf29ce484222325ULL;
    va_list ap;
    va_start(ap, n);
    for (int i = 0; i < n; i++) {
        const char *s = va_arg(ap, const char *);
        for (; s && *s; s++) h = (h ^ (uint8_t) *s) * 0x100000001b3ULL;
        h = (h ^ 0x1f) * 0x100000001b3ULL;
    }
    va_end(ap);
    char *o = slot();
    snprintf(o, 48, "%llu", (unsigned long long) h);
    return o;
}

static const char *digest_json(const char *a, cJSON *j) {
    char *s = cJSON_PrintUnformatted(j);
    const char *d = digest(2, a, s);
    cJSON_free(s);
    return d;
}

static int digits_only(const char *s) {
    if (!*s) return 0;
    for (; *s; s++)
        if (*s < '0' || *s > '9') return 0;
    return 1;
}

static int same(const char *a, const char *b) { return a && b && strcmp(a, b) == 0; }

/* ---------- JSON ---------- */

static cJSON *at_path(cJSON *o, const char *path) {
    char key[128];
    while (o && *path) {
        size_t n = strcspn(path, ".");
        if (n >= sizeof key) return NULL;
        memcpy(key, path, n);
        key[n] = 0;
        o = cJSON_GetObjectItemCaseSensitive(o, key);
        path += n + (path[n] == '.');
    }
    return o;
}

static const char *str_at(cJSON *o, const char *path) {
    cJSON *x = at_path(o, path);
    return cJSON_IsString(x) ? x->valuestring : NULL;
}

/* Checks "path:type" entries (s string, o object, n number, a array); NULL when all are there. */
static const char *missing(cJSON *j, const char *spec) {
    static _Thread_local char msg[200];
    char tok[100];
    if (!cJSON_IsObject(j)) return "the JSON is not an object";
    while (*spec) {
        size_t n = strcspn(spec, " ");
        memcpy(tok, spec, n);
        tok[n] = 0;
        spec += n + (spec[n] == ' ');
        char *colon = strchr(tok, ':'), t = colon[1];
        *colon = 0;
        cJSON *x = at_path(j, tok);
        int ok = t == 's' ? cJSON_IsString(x) : t == 'o' ? cJSON_IsObject(x) : t == 'n' ? cJSON_IsNumber(x) : cJSON_IsArray(x);
        if (!ok) {
            snprintf(msg, sizeof msg, "field '%s' is missing or is not %s", tok,
                     t == 's' ? "a string" : t == 'o' ? "an object" : t == 'n' ? "a number" : "an array");
            return msg;
        }
    }
    return NULL;
}

static double num_at(cJSON *o, const char *path) {
    cJSON *x = at_path(o, path);
    return cJSON_IsNumber(x) ? x->valuedouble : 0;
}

static void put(cJSON *o, const char *k, const char *v) {
    if (v) cJSON_AddStringToObject(o, k, v);
    else cJSON_AddNullToObject(o, k);
}

static void put_num(cJSON *o, const char *k, double v) { cJSON_AddNumberToObject(o, k, v); }

static cJSON *obj(cJSON *parent, const char *k) {
    cJSON *o = cJSON_CreateObject();
    if (parent) cJSON_AddItemToObject(parent, k, o);
    return o;
}

static void set(cJSON *o, const char *k, cJSON *v) {
    if (cJSON_GetObjectItemCaseSensitive(o, k)) cJSON_ReplaceItemInObjectCaseSensitive(o, k, v);
    else cJSON_AddItemToObject(o, k, v);
}

/* ---------- objects ---------- */

typedef struct { cJSON *j; } Obj;

static void *obj_new(cJSON *j) {
    Obj *o = malloc(sizeof *o);
    o->j = j;
    return o;
}

static cJSON *json_of(void *p) { return ((Obj *) p)->j; }

static void obj_free(void *p) {
    if (!p) return;
    cJSON_Delete(json_of(p));
    free(p);
}

typedef const char *(*Check)(cJSON *);

static void *parse_obj(RustBuffer b, const char *spec, Check extra, const char *what, RustCallStatus *st) {
    char *s = take_str(b);
    cJSON *j = cJSON_Parse(s);
    free(s);
    const char *why = !j ? "malformed JSON" : missing(j, spec);
    if (!why && extra) why = extra(j);
    if (why) {
        fail(st, E_CONVERSION, "%s: %s", what, why);
        cJSON_Delete(j);
        return NULL;
    }
    return obj_new(j);
}

#define OBJECT(Name, SPEC, EXTRA)                                                               \
    void ffi_peltador_c9d2_##Name##_object_free(void *ptr, RustCallStatus *st) { obj_free(ptr); } \
    void *peltador_c9d2_##Name##_new(RustBuffer json, RustCallStatus *st) {                     \
        return parse_obj(json, SPEC, EXTRA, #Name, st);                                         \
    }                                                                                           \
    RustBuffer peltador_c9d2_##Name##_get_json(void *ptr, RustCallStatus *st) { return out_json(json_of(ptr)); }

#define GET_STR(Name, fn, path) \
    RustBuffer peltador_c9d2_##Name##_##fn(void *ptr, RustCallStatus *st) { return out_str(str_at(json_of(ptr), path)); }
#define GET_OPT_STR(Name, fn, path) \
    RustBuffer peltador_c9d2_##Name##_##fn(void *ptr, RustCallStatus *st) { return out_opt_str(str_at(json_of(ptr), path)); }
#define GET_JSON(Name, fn, path) \
    RustBuffer peltador_c9d2_##Name##_##fn(void *ptr, RustCallStatus *st) { return out_json(at_path(json_of(ptr), path)); }
#define GET_OPT_JSON(Name, fn, path) \
    RustBuffer peltador_c9d2_##Name##_##fn(void *ptr, RustCallStatus *st) { return out_opt_json(at_path(json_of(ptr), path)); }
#define GET_NONCE(Name, path) \
    void *peltador_c9d2_##Name##_get_nonce(void *ptr, RustCallStatus *st) { return obj_new(cJSON_CreateString(str_at(json_of(ptr), path))); }

static const char *check_cred_def(cJSON *j) {
    return same(str_at(j, "type"), "CL") ? NULL : "field 'type' is not \"CL\"";
}

static const char *check_request(cJSON *j) {
    return str_at(j, "entropy") || str_at(j, "prover_did") ? NULL : "neither 'entropy' nor 'prover_did' is given";
}

static const char *check_attribute_info(cJSON *j) {
    if (!cJSON_IsObject(j)) return "an attribute info is not an object";
    if (str_at(j, "name")) return NULL;
    cJSON *names = at_path(j, "names"), *n;
    if (!cJSON_IsArray(names) || cJSON_GetArraySize(names) == 0) return "an attribute info has neither 'name' nor 'names'";
    cJSON_ArrayForEach(n, names) if (!cJSON_IsString(n)) return "'names' holds a value that is not a string";
    return NULL;
}

static const char *P_TYPES[] = { ">=", "<=", ">", "<" };

static int p_type_of(const char *s) {
    for (int i = 0; i < 4; i++)
        if (same(s, P_TYPES[i])) return i + 1;
    return 0;
}

static const char *check_predicate_info(cJSON *j) {
    const char *why = missing(j, "name:s p_type:s p_value:n");
    if (why) return why;
    return p_type_of(str_at(j, "p_type")) ? NULL : "field 'p_type' is not one of >=, <=, >, <";
}

static const char *check_presentation_request(cJSON *j) {
    cJSON *x;
    if (!digits_only(str_at(j, "nonce"))) return "field 'nonce' is not a decimal number";
    cJSON_ArrayForEach(x, at_path(j, "requested_attributes")) {
        const char *why = check_attribute_info(x);
        if (why) return why;
    }
    cJSON *preds = at_path(j, "requested_predicates");
    if (preds && !cJSON_IsObject(preds)) return "field 'requested_predicates' is not an object";
    cJSON_ArrayForEach(x, preds) {
        const char *why = check_predicate_info(x);
        if (why) return why;
    }
    return NULL;
}

OBJECT(CredentialDefinition, "schemaId:s type:s tag:s issuerId:s value:o value.primary:o value.primary.n:s value.primary.r:o", check_cred_def)
GET_STR(CredentialDefinition, get_schema_id, "schemaId")
GET_STR(CredentialDefinition, get_tag, "tag")
GET_STR(CredentialDefinition, get_issuer_id, "issuerId")
RustBuffer peltador_c9d2_CredentialDefinition_get_signature_type(void *ptr, RustCallStatus *st) { return out_enum(1); }

OBJECT(CredentialDefinitionPrivate, "value:o value.p_key:o value.p_key.p:s value.p_key.q:s", NULL)
OBJECT(CredentialKeyCorrectnessProof, "c:s xz_cap:s xr_cap:a", NULL)

OBJECT(CredentialOffer, "schema_id:s cred_def_id:s key_correctness_proof:o nonce:s", NULL)
GET_STR(CredentialOffer, get_schema_id, "schema_id")
GET_STR(CredentialOffer, get_cred_def_id, "cred_def_id")
GET_JSON(CredentialOffer, get_key_correctness_proof, "key_correctness_proof")
GET_NONCE(CredentialOffer, "nonce")
GET_OPT_STR(CredentialOffer, get_method_name, "method_name")

OBJECT(CredentialRequest, "cred_def_id:s blinded_ms:o blinded_ms.u:s blinded_ms_correctness_proof:o blinded_ms_correctness_proof.c:s nonce:s", check_request)
GET_JSON(CredentialRequest, get_blinded_credential_secrets_json, "blinded_ms")
GET_JSON(CredentialRequest, get_blinded_credential_secrets_correctness_proof_json, "blinded_ms_correctness_proof")
GET_NONCE(CredentialRequest, "nonce")

OBJECT(CredentialRequestMetadata, "link_secret_blinding_data:o link_secret_blinding_data.v_prime:s nonce:s link_secret_name:s", NULL)
GET_JSON(CredentialRequestMetadata, get_link_secret_blinding_data, "link_secret_blinding_data")
GET_NONCE(CredentialRequestMetadata, "nonce")
GET_STR(CredentialRequestMetadata, get_link_secret_name, "link_secret_name")

OBJECT(Credential, "schema_id:s cred_def_id:s values:o signature:o signature.p_credential:o signature_correctness_proof:o", NULL)
GET_STR(Credential, get_schema_id, "schema_id")
GET_STR(Credential, get_cred_def_id, "cred_def_id")
GET_OPT_STR(Credential, get_rev_reg_id, "rev_reg_id")
GET_JSON(Credential, get_signature_json, "signature")
GET_JSON(Credential, get_signature_correctness_proof_json, "signature_correctness_proof")
GET_OPT_JSON(Credential, get_rev_reg_json, "rev_reg")
GET_OPT_JSON(Credential, get_witness_json, "witness")

RustBuffer peltador_c9d2_Credential_get_values(void *ptr, RustCallStatus *st) {
    cJSON *values = at_path(json_of(ptr), "values"), *v;
    Writer w = { 0 };
    w_i32(&w, cJSON_GetArraySize(values));
    cJSON_ArrayForEach(v, values) {
        w_str(&w, v->string);
        w_str(&w, str_at(v, "raw"));
        w_str(&w, str_at(v, "encoded"));
    }
    return w_done(&w);
}

#define REV_VALUE_SPEC "publicKeys:o publicKeys.accumKey:o publicKeys.accumKey.z:s maxCredNum:n tailsLocation:s tailsHash:s"

OBJECT(RevocationRegistryDefinition, "issuerId:s revocDefType:s tag:s credDefId:s value:o value.publicKeys:o value.publicKeys.accumKey:o "
       "value.publicKeys.accumKey.z:s value.maxCredNum:n value.tailsLocation:s value.tailsHash:s", NULL)
GET_STR(RevocationRegistryDefinition, get_issuer_id, "issuerId")
GET_STR(RevocationRegistryDefinition, get_tag, "tag")
GET_STR(RevocationRegistryDefinition, get_cred_def_id, "credDefId")

void *peltador_c9d2_RevocationRegistryDefinition_get_value(void *ptr, RustCallStatus *st) {
    return obj_new(cJSON_Duplicate(at_path(json_of(ptr), "value"), 1));
}

OBJECT(RevocationRegistryDefinitionPrivate, "value:o value.gamma:s", NULL)
OBJECT(RevocationRegistryDefinitionValue, REV_VALUE_SPEC, NULL)
GET_STR(RevocationRegistryDefinitionValue, get_tails_hash, "tailsHash")
GET_STR(RevocationRegistryDefinitionValue, get_tails_location, "tailsLocation")

int32_t peltador_c9d2_RevocationRegistryDefinitionValue_get_max_cred_num(void *ptr, RustCallStatus *st) {
    return (int32_t) (uint32_t) num_at(json_of(ptr), "maxCredNum");
}

OBJECT(RevocationRegistryDefinitionValuePublicKeys, "accumKey:o", NULL)
OBJECT(RevocationStatusList, "issuerId:s revRegDefId:s revocationList:a currentAccumulator:s", NULL)
OBJECT(Presentation, "proof:o proof.proofs:a proof.aggregated_proof.c_hash:s requested_proof:o identifiers:a", NULL)

OBJECT(PresentationRequest, "nonce:s name:s version:s requested_attributes:o", check_presentation_request)
GET_STR(PresentationRequest, get_name, "name")
GET_STR(PresentationRequest, get_version, "version")
GET_NONCE(PresentationRequest, "nonce")

static RustBuffer out_info_map(cJSON *map) {
    cJSON *x;
    Writer w = { 0 };
    w_i32(&w, cJSON_GetArraySize(map));
    cJSON_ArrayForEach(x, map) {
        w_str(&w, x->string);
        w_handle(&w, obj_new(cJSON_Duplicate(x, 1)));
    }
    return w_done(&w);
}

RustBuffer peltador_c9d2_PresentationRequest_get_requested_attributes(void *ptr, RustCallStatus *st) {
    return out_info_map(at_path(json_of(ptr), "requested_attributes"));
}

RustBuffer peltador_c9d2_PresentationRequest_get_requested_predicates(void *ptr, RustCallStatus *st) {
    return out_info_map(at_path(json_of(ptr), "requested_predicates"));
}

OBJECT(AttributeInfoValue, "", check_attribute_info)
GET_OPT_STR(AttributeInfoValue, get_name, "name")

RustBuffer peltador_c9d2_AttributeInfoValue_get_names(void *ptr, RustCallStatus *st) {
    cJSON *names = at_path(json_of(ptr), "names"), *n;
    Writer w = { 0 };
    w_i32(&w, cJSON_GetArraySize(names));
    cJSON_ArrayForEach(n, names) w_str(&w, n->valuestring);
    return w_done(&w);
}

OBJECT(PredicateInfoValue, "", check_predicate_info)
GET_STR(PredicateInfoValue, get_name, "name")

RustBuffer peltador_c9d2_PredicateInfoValue_get_p_type(void *ptr, RustCallStatus *st) {
    return out_enum(p_type_of(str_at(json_of(ptr), "p_type")));
}

/* ---------- Nonce and LinkSecret: decimal numbers ---------- */

static void *from_value(RustBuffer b, const char *what, RustCallStatus *st) {
    char *s = take_str(b);
    void *o = NULL;
    if (digits_only(s)) o = obj_new(cJSON_CreateString(s));
    else fail(st, E_CONVERSION, "%s value '%s' is not a decimal number", what, s);
    free(s);
    return o;
}

void ffi_peltador_c9d2_Nonce_object_free(void *ptr, RustCallStatus *st) { obj_free(ptr); }
void *peltador_c9d2_Nonce_new(RustCallStatus *st) { return obj_new(cJSON_CreateString(fresh_nonce())); }
void *peltador_c9d2_Nonce_new_from_value(RustBuffer v, RustCallStatus *st) { return from_value(v, "nonce", st); }
RustBuffer peltador_c9d2_Nonce_get_value(void *ptr, RustCallStatus *st) { return out_str(json_of(ptr)->valuestring); }

static void *new_link_secret(void) {
    char v[64];
    snprintf(v, sizeof v, "%s%s", num(), num());
    return obj_new(cJSON_CreateString(v));
}

void ffi_peltador_c9d2_LinkSecret_object_free(void *ptr, RustCallStatus *st) { obj_free(ptr); }
void *peltador_c9d2_LinkSecret_new(RustCallStatus *st) { return new_link_secret(); }
void *peltador_c9d2_LinkSecret_new_from_value(RustBuffer v, RustCallStatus *st) { return from_value(v, "link secret", st); }
RustBuffer peltador_c9d2_LinkSecret_get_big_number(void *ptr, RustCallStatus *st) { return out_str(json_of(ptr)->valuestring); }
RustBuffer peltador_c9d2_LinkSecret_get_value(void *ptr, RustCallStatus *st) { return out_str(json_of(ptr)->valuestring); }

/* ---------- Issuer ---------- */

void ffi_peltador_c9d2_Issuer_object_free(void *ptr, RustCallStatus *st) { obj_free(ptr); }
void *peltador_c9d2_Issuer_new(RustCallStatus *st) { return obj_new(NULL); }

RustBuffer peltador_c9d2_Issuer_create_schema(void *ptr, RustBuffer name, RustBuffer version, RustBuffer issuerId,
                                              RustBuffer attrNames, RustCallStatus *st) {
    char *n = take_str(name), *v = take_str(version), *i = take_str(issuerId);
    Reader r = rd(attrNames);
    uint32_t count = r_i32(&r);
    if (count > (uint32_t) r.len) r.bad = 1, count = 0;
    Writer w = { 0 };
    w_str(&w, n);
    w_str(&w, v);
    w_i32(&w, count);
    char **attrs = calloc(count ? count : 1, sizeof *attrs);
    for (uint32_t k = 0; k < count && !r.bad; k++) {
        attrs[k] = r_str(&r);
        for (uint32_t m = 0; m < k; m++)
            if (same(attrs[m], attrs[k])) fail(st, E_SCHEMA, "attribute name '%s' is repeated", attrs[k]);
        w_str(&w, attrs[k]);
    }
    w_str(&w, i);
    if (bad_args(&r, st) && count == 0) fail(st, E_SCHEMA, "a schema needs at least one attribute name");
    for (uint32_t k = 0; k < count; k++) free(attrs[k]);
    free(attrs);
    free(n), free(v), free(i);
    rd_end(&r);
    if (st->code) {
        free(w.d);
        return (RustBuffer) { 0 };
    }
    return w_done(&w);
}

/* Reads a Schema record, keeping its attribute names in a JSON array. */
static cJSON *r_schema(Reader *r) {
    cJSON *attrs = cJSON_CreateArray();
    free(r_str(r));
    free(r_str(r));
    uint32_t n = r_i32(r);
    for (uint32_t k = 0; k < n && !r->bad; k++) {
        char *a = r_str(r);
        cJSON_AddItemToArray(attrs, cJSON_CreateString(a));
        free(a);
    }
    free(r_str(r));
    return attrs;
}

/* The proof of a definition's key: a digest over its public numbers. */
static const char *key_proof(cJSON *credDef) {
    return digest_json("key", at_path(credDef, "value.primary"));
}

RustBuffer peltador_c9d2_Issuer_create_credential_definition(void *ptr, RustBuffer schemaId, RustBuffer schema, RustBuffer issuerId,
                                                             RustBuffer tag, RustBuffer signatureType, RustBuffer config,
                                                             RustCallStatus *st) {
    char *sid = take_str(schemaId), *iid = take_str(issuerId), *t = take_str(tag);
    Reader rs = rd(schema), rt = rd(signatureType), rc = rd(config);
    cJSON *attrs = r_schema(&rs), *a;
    uint32_t type = r_i32(&rt);
    int revocation = r_u8(&rc);
    Writer w = { 0 };
    if (bad_args(&rs, st) && bad_args(&rt, st) && bad_args(&rc, st)) {
        if (type != 1) fail(st, E_CONVERSION, "unknown signature type %u", type);
        else if (cJSON_GetArraySize(attrs) == 0) fail(st, E_CREDENTIAL_DEFINITION, "the schema has no attributes");
    }
    if (!st->code) {
        char p[48], q[48];
        strcpy(p, num()), strcpy(q, num());
        cJSON *cd = cJSON_CreateObject(), *priv = cJSON_CreateObject(), *proof = cJSON_CreateObject();
        put(cd, "schemaId", sid);
        put(cd, "type", "CL");
        put(cd, "tag", t);
        put(cd, "issuerId", iid);
        cJSON *primary = obj(obj(cd, "value"), "primary"), *r = cJSON_CreateObject();
        put(primary, "n", digest(2, p, q));
        put(primary, "s", num());
        put(primary, "z", num());
        cJSON_ArrayForEach(a, attrs) put(r, a->valuestring, num());
        cJSON_AddItemToObject(primary, "r", r);
        cJSON *pkey = obj(obj(priv, "value"), "p_key");
        put(pkey, "p", p);
        put(pkey, "q", q);
        if (revocation) {
            const char *x = num();
            cJSON *rev = obj(at_path(cd, "value"), "revocation");
            put(rev, "h", digest(2, at_path(primary, "n")->valuestring, "revocation"));
            put(rev, "pk", digest(1, x));
            put(obj(at_path(priv, "value"), "r_key"), "x", x);
        }
        put(proof, "c", key_proof(cd));
        put(proof, "xz_cap", num());
        cJSON *xr = cJSON_AddArrayToObject(proof, "xr_cap");
        cJSON_ArrayForEach(a, attrs) {
            cJSON *pair = cJSON_CreateArray();
            cJSON_AddItemToArray(pair, cJSON_CreateString(a->valuestring));
            cJSON_AddItemToArray(pair, cJSON_CreateString(num()));
            cJSON_AddItemToArray(xr, pair);
        }
        w_handle(&w, obj_new(cd));
        w_handle(&w, obj_new(priv));
        w_handle(&w, obj_new(proof));
    }
    cJSON_Delete(attrs);
    rd_end(&rs), rd_end(&rt), rd_end(&rc);
    free(sid), free(iid), free(t);
    return st->code ? (RustBuffer) { 0 } : w_done(&w);
}

void *peltador_c9d2_Issuer_create_credential_offer(void *ptr, RustBuffer schemaId, RustBuffer credDefId, void *correctnessProof,
                                                   RustCallStatus *st) {
    char *sid = take_str(schemaId), *cid = take_str(credDefId);
    void *o = NULL;
    if (!*sid || !*cid) {
        fail(st, E_OFFER, "the %s is empty", !*sid ? "schema id" : "credential definition id");
    } else {
        cJSON *offer = cJSON_CreateObject();
        put(offer, "schema_id", sid);
        put(offer, "cred_def_id", cid);
        cJSON_AddItemToObject(offer, "key_correctness_proof", cJSON_Duplicate(json_of(correctnessProof), 1));
        put(offer, "nonce", fresh_nonce());
        o = obj_new(offer);
    }
    free(sid), free(cid);
    return o;
}

/* The values of a credential, digested in the order of its attributes. */
static const char *values_digest(cJSON *values) {
    return digest_json("values", values);
}

static const char *blinded_secret(const char *linkSecret, const char *vPrime, cJSON *credDef) {
    return digest(3, linkSecret, vPrime, str_at(credDef, "value.primary.n"));
}

static const char *signature_a(cJSON *credDef, const char *u, cJSON *values) {
    return digest(3, str_at(credDef, "value.primary.n"), u, values_digest(values));
}

static const char *witness_of(cJSON *revRegDef, uint32_t idx) {
    return digest(2, str_at(revRegDef, "value.publicKeys.accumKey.z"), itos(idx));
}

void *peltador_c9d2_Issuer_create_credential(void *ptr, void *credDef, void *credDefPrivate, void *credOffer, void *credRequest,
                                             RustBuffer credValues, RustBuffer revRegId, RustBuffer revStatusList,
                                             RustBuffer revocationConfig, RustCallStatus *st) {
    cJSON *cd = json_of(credDef), *priv = json_of(credDefPrivate), *offer = json_of(credOffer), *req = json_of(credRequest);
    cJSON *attrs = at_path(cd, "value.primary.r"), *a;
    Reader rv = rd(credValues), ri = rd(revRegId), rl = rd(revStatusList), rc = rd(revocationConfig);
    cJSON *values = cJSON_CreateObject();
    uint32_t count = r_i32(&rv);
    a = attrs->child;
    for (uint32_t k = 0; k < count && !rv.bad; k++, a = a ? a->next : NULL) {
        char *raw = r_str(&rv), *encoded = r_str(&rv);
        if (a) {
            cJSON *v = obj(values, a->string);
            put(v, "raw", raw);
            put(v, "encoded", encoded);
        }
        free(raw), free(encoded);
    }
    char *rid = r_u8(&ri) ? r_str(&ri) : NULL;
    void *list = r_u8(&rl) ? r_handle(&rl) : NULL;
    void *regDef = NULL, *regDefPrivate = NULL;
    uint32_t idx = 0;
    if (r_u8(&rc)) {
        regDef = r_handle(&rc);
        regDefPrivate = r_handle(&rc);
        idx = r_i32(&rc);
    }
    if (!bad_args(&rv, st) || !bad_args(&ri, st) || !bad_args(&rl, st) || !bad_args(&rc, st)) {
    } else if ((int) count != cJSON_GetArraySize(attrs)) {
        fail(st, E_CREDENTIAL, "%u values given for %d attributes", count, cJSON_GetArraySize(attrs));
    } else if (!same(digest(2, str_at(priv, "value.p_key.p"), str_at(priv, "value.p_key.q")), str_at(cd, "value.primary.n"))) {
        fail(st, E_CREDENTIAL, "the private part is not of this credential definition");
    } else if (!same(str_at(req, "cred_def_id"), str_at(offer, "cred_def_id"))
               || !same(str_at(req, "blinded_ms_correctness_proof.c"), digest(2, str_at(req, "blinded_ms.u"), str_at(offer, "nonce")))) {
        fail(st, E_CREDENTIAL, "the credential request is not for this offer");
    } else if (regDef && !at_path(cd, "value.revocation")) {
        fail(st, E_CREDENTIAL, "the credential definition does not support revocation");
    } else if (regDef && !list) {
        fail(st, E_CREDENTIAL, "a revocable credential needs the revocation status list");
    } else if (regDef && !same(str_at(json_of(regDef), "value.publicKeys.accumKey.z"), digest(1, str_at(json_of(regDefPrivate), "value.gamma")))) {
        fail(st, E_CREDENTIAL, "the registry's private part is not of this registry definition");
    } else if (regDef && idx >= (uint32_t) num_at(json_of(regDef), "value.maxCredNum")) {
        fail(st, E_CREDENTIAL, "registry index %u is past maxCredNum", idx);
    }
    void *result = NULL;
    if (!st->code) {
        cJSON *c = cJSON_CreateObject();
        const char *a_sig = signature_a(cd, str_at(req, "blinded_ms.u"), values);
        put(c, "schema_id", str_at(offer, "schema_id"));
        put(c, "cred_def_id", str_at(offer, "cred_def_id"));
        put(c, "rev_reg_id", rid);
        cJSON_AddItemToObject(c, "values", values);
        cJSON *sig = obj(c, "signature"), *pc = obj(sig, "p_credential");
        put(pc, "m_2", values_digest(values));
        put(pc, "a", a_sig);
        put(pc, "e", num());
        put(pc, "v", num());
        cJSON *scp = obj(c, "signature_correctness_proof");
        put(scp, "se", digest(2, a_sig, str_at(req, "nonce")));
        put(scp, "c", num());
        if (regDef) {
            cJSON *rcred = obj(sig, "r_credential");
            put_num(rcred, "i", idx);
            put(rcred, "sigma", digest(2, a_sig, itos(idx)));
            put(obj(c, "rev_reg"), "accum", str_at(json_of(list), "currentAccumulator"));
            put(obj(c, "witness"), "omega", witness_of(json_of(regDef), idx));
        } else {
            cJSON_AddNullToObject(sig, "r_credential");
            cJSON_AddNullToObject(c, "rev_reg");
            cJSON_AddNullToObject(c, "witness");
        }
        values = NULL;
        result = obj_new(c);
    }
    cJSON_Delete(values);
    free(rid);
    rd_end(&rv), rd_end(&ri), rd_end(&rl), rd_end(&rc);
    return result;
}

RustBuffer peltador_c9d2_Issuer_create_revocation_registry_def(void *ptr, void *credDef, RustBuffer credDefId, RustBuffer issuerId,
                                                               RustBuffer tag, RustBuffer revRegType, int32_t maxCredNum,
                                                               RustCallStatus *st) {
    char *cid = take_str(credDefId), *iid = take_str(issuerId), *t = take_str(tag);
    Reader rt = rd(revRegType);
    uint32_t type = r_i32(&rt), max = (uint32_t) maxCredNum;
    Writer w = { 0 };
    if (!bad_args(&rt, st)) {
    } else if (type != 1) {
        fail(st, E_CONVERSION, "unknown registry type %u", type);
    } else if (!at_path(json_of(credDef), "value.revocation")) {
        fail(st, E_REVOCATION_REGISTRY_DEF, "the credential definition was made without revocation");
    } else if (max == 0) {
        fail(st, E_REVOCATION_REGISTRY_DEF, "maxCredNum is 0");
    } else {
        const char *gamma = num(), *z = digest(1, gamma), *hash = digest(2, z, itos(max));
        char location[80];
        snprintf(location, sizeof location, "tails/%s", hash);
        cJSON *def = cJSON_CreateObject(), *priv = cJSON_CreateObject();
        put(def, "issuerId", iid);
        put(def, "revocDefType", "CL_ACCUM");
        put(def, "tag", t);
        put(def, "credDefId", cid);
        cJSON *value = obj(def, "value");
        put(obj(obj(value, "publicKeys"), "accumKey"), "z", z);
        put_num(value, "maxCredNum", max);
        put(value, "tailsLocation", location);
        put(value, "tailsHash", hash);
        put(obj(priv, "value"), "gamma", gamma);
        w_handle(&w, obj_new(def));
        w_handle(&w, obj_new(priv));
    }
    rd_end(&rt);
    free(cid), free(iid), free(t);
    return st->code ? (RustBuffer) { 0 } : w_done(&w);
}

/* The accumulator of a status list: a digest over the registry's key and every entry. */
static void accumulate(cJSON *list, cJSON *revRegDef) {
    cJSON *e, *entries = at_path(list, "revocationList");
    int n = cJSON_GetArraySize(entries), k = 0;
    char *bits = malloc(n + 1);
    cJSON_ArrayForEach(e, entries) bits[k++] = e->valueint ? '1' : '0';
    bits[k] = 0;
    set(list, "currentAccumulator", cJSON_CreateString(digest(2, str_at(revRegDef, "value.publicKeys.accumKey.z"), bits)));
    free(bits);
}

static void set_timestamp(cJSON *list, Reader *r) {
    if (r_u8(r)) set(list, "timestamp", cJSON_CreateNumber((double) r_i64(r)));
}

void *peltador_c9d2_Issuer_create_revocation_status_list(void *ptr, RustBuffer revRegDefId, void *revRegDef, RustBuffer issuerId,
                                                         RustBuffer timestamp, int8_t issuanceByDefault, RustCallStatus *st) {
    char *rid = take_str(revRegDefId), *iid = take_str(issuerId);
    Reader rt = rd(timestamp);
    cJSON *def = json_of(revRegDef), *list = NULL;
    if (!same(iid, str_at(def, "issuerId"))) {
        fail(st, E_STATUS_LIST, "issuer '%s' is not the registry's issuer '%s'", iid, str_at(def, "issuerId"));
    } else {
        uint32_t max = (uint32_t) num_at(def, "value.maxCredNum");
        list = cJSON_CreateObject();
        put(list, "issuerId", iid);
        put(list, "revRegDefId", rid);
        cJSON *entries = cJSON_AddArrayToObject(list, "revocationList");
        for (uint32_t k = 0; k < max; k++) cJSON_AddItemToArray(entries, cJSON_CreateNumber(issuanceByDefault ? 0 : 1));
        accumulate(list, def);
        set_timestamp(list, &rt);
        if (!bad_args(&rt, st)) list = (cJSON_Delete(list), NULL);
    }
    rd_end(&rt);
    free(rid), free(iid);
    return list ? obj_new(list) : NULL;
}

void *peltador_c9d2_Issuer_update_revocation_status_list_timestamp_only(void *ptr, int64_t timestamp, void *currentList,
                                                                        RustCallStatus *st) {
    cJSON *list = cJSON_Duplicate(json_of(currentList), 1);
    set(list, "timestamp", cJSON_CreateNumber((double) (uint64_t) timestamp));
    return obj_new(list);
}

static void set_entries(cJSON *list, Reader *r, int value, uint32_t max, RustCallStatus *st) {
    if (!r_u8(r)) return;
    uint32_t n = r_i32(r);
    for (uint32_t k = 0; k < n && !r->bad && !st->code; k++) {
        uint32_t idx = r_i32(r);
        if (idx >= max) fail(st, E_UPDATE_STATUS_LIST, "index %u is past maxCredNum %u", idx, max);
        else cJSON_ReplaceItemInArray(at_path(list, "revocationList"), (int) idx, cJSON_CreateNumber(value));
    }
}

void *peltador_c9d2_Issuer_update_revocation_status_list(void *ptr, RustBuffer timestamp, RustBuffer issued, RustBuffer revoked,
                                                         void *revRegDef, void *currentList, RustCallStatus *st) {
    Reader rt = rd(timestamp), ri = rd(issued), rr = rd(revoked);
    cJSON *def = json_of(revRegDef), *list = cJSON_Duplicate(json_of(currentList), 1);
    uint32_t max = (uint32_t) num_at(def, "value.maxCredNum");
    if (cJSON_GetArraySize(at_path(list, "revocationList")) != (int) max)
        fail(st, E_UPDATE_STATUS_LIST, "the list does not have maxCredNum entries");
    set_entries(list, &ri, 0, max, st);
    set_entries(list, &rr, 1, max, st);
    set_timestamp(list, &rt);
    accumulate(list, def);
    if (bad_args(&rt, st) && bad_args(&ri, st)) bad_args(&rr, st);
    rd_end(&rt), rd_end(&ri), rd_end(&rr);
    if (st->code) {
        cJSON_Delete(list);
        return NULL;
    }
    return obj_new(list);
}

/* ---------- Prover ---------- */

void ffi_peltador_c9d2_Prover_object_free(void *ptr, RustCallStatus *st) { obj_free(ptr); }
void *peltador_c9d2_Prover_new(RustCallStatus *st) { return obj_new(NULL); }
void *peltador_c9d2_Prover_create_link_secret(void *ptr, RustCallStatus *st) { return new_link_secret(); }

RustBuffer peltador_c9d2_Prover_create_credential_request(void *ptr, RustBuffer entropy, RustBuffer proverDid, void *credDef,
                                                          void *linkSecret, RustBuffer linkSecretId, void *credentialOffer,
                                                          RustCallStatus *st) {
    Reader re = rd(entropy), rp = rd(proverDid);
    char *e = r_u8(&re) ? r_str(&re) : NULL, *did = r_u8(&rp) ? r_str(&rp) : NULL, *lsid = take_str(linkSecretId);
    cJSON *cd = json_of(credDef), *offer = json_of(credentialOffer);
    Writer w = { 0 };
    if (!bad_args(&re, st) || !bad_args(&rp, st)) {
    } else if (!e && !did) {
        fail(st, E_CREDENTIAL_REQUEST, "neither entropy nor prover DID is given");
    } else if (!same(str_at(offer, "key_correctness_proof.c"), key_proof(cd))) {
        fail(st, E_CREDENTIAL_REQUEST, "the offer's key correctness proof is not of this credential definition");
    } else {
        const char *vPrime = num(), *u = blinded_secret(json_of(linkSecret)->valuestring, vPrime, cd), *nonce = fresh_nonce();
        cJSON *req = cJSON_CreateObject(), *meta = cJSON_CreateObject();
        put(req, e ? "entropy" : "prover_did", e ? e : did);
        put(req, "cred_def_id", str_at(offer, "cred_def_id"));
        put(obj(req, "blinded_ms"), "u", u);
        cJSON *proof = obj(req, "blinded_ms_correctness_proof");
        put(proof, "c", digest(2, u, str_at(offer, "nonce")));
        put(proof, "v_dash_cap", num());
        put(req, "nonce", nonce);
        put(obj(meta, "link_secret_blinding_data"), "v_prime", vPrime);
        put(meta, "nonce", nonce);
        put(meta, "link_secret_name", lsid);
        w_handle(&w, obj_new(req));
        w_handle(&w, obj_new(meta));
    }
    free(e), free(did), free(lsid);
    rd_end(&re), rd_end(&rp);
    return st->code ? (RustBuffer) { 0 } : w_done(&w);
}

static const char *link_digest(const char *linkSecret, cJSON *credDef) {
    return digest(3, "link", linkSecret, str_at(credDef, "value.primary.n"));
}

void *peltador_c9d2_Prover_process_credential(void *ptr, void *credential, void *credRequestMetadata, void *linkSecret, void *credDef,
                                              RustBuffer revRegDef, RustCallStatus *st) {
    Reader rr = rd(revRegDef);
    void *def = r_u8(&rr) ? r_handle(&rr) : NULL;
    cJSON *c = json_of(credential), *meta = json_of(credRequestMetadata), *cd = json_of(credDef);
    const char *ls = json_of(linkSecret)->valuestring;
    const char *u = blinded_secret(ls, str_at(meta, "link_secret_blinding_data.v_prime"), cd);
    const char *a = signature_a(cd, u, at_path(c, "values"));
    void *result = NULL;
    if (!bad_args(&rr, st)) {
    } else if (!same(str_at(c, "signature.p_credential.a"), a)
               || !same(str_at(c, "signature_correctness_proof.se"), digest(2, a, str_at(meta, "nonce")))) {
        fail(st, E_PROCESS_CREDENTIAL, "the credential's signature does not check against this link secret and request metadata");
    } else if (def && cJSON_IsObject(at_path(c, "witness"))
               && !same(str_at(c, "witness.omega"), witness_of(json_of(def), (uint32_t) num_at(c, "signature.r_credential.i")))) {
        fail(st, E_PROCESS_CREDENTIAL, "the credential's witness is not of this revocation registry");
    } else {
        cJSON *copy = cJSON_Duplicate(c, 1);
        set(at_path(copy, "signature.p_credential"), "m_1", cJSON_CreateString(link_digest(ls, cd)));
        result = obj_new(copy);
    }
    rd_end(&rr);
    return result;
}

/* Map<String, Schema> and Map<String, CredentialDefinition>: a JSON object of the keys (with the
 * definitions' JSON as values). */
static cJSON *r_schemas(Reader *r) {
    cJSON *m = cJSON_CreateObject();
    uint32_t n = r_i32(r);
    for (uint32_t k = 0; k < n && !r->bad; k++) {
        char *key = r_str(r);
        cJSON_AddItemToObject(m, key, r_schema(r));
        free(key);
    }
    return m;
}

static cJSON *r_cred_defs(Reader *r) {
    cJSON *m = cJSON_CreateObject();
    uint32_t n = r_i32(r);
    for (uint32_t k = 0; k < n && !r->bad; k++) {
        char *key = r_str(r);
        void *h = r_handle(r);
        if (!r->bad) cJSON_AddItemReferenceToObject(m, key, json_of(h));
        free(key);
    }
    return m;
}

/* The digest that a presentation's proof carries: over its answers, identifiers, sub-proofs and
 * the request's nonce. */
static const char *c_hash(cJSON *pres, const char *nonce) {
    const char *a = digest_json(nonce, at_path(pres, "requested_proof"));
    const char *b = digest_json(a, at_path(pres, "identifiers"));
    return digest_json(b, at_path(pres, "proof.proofs"));
}

static const char *eq_digest(cJSON *credDef, const char *schemaId, const char *credDefId) {
    return digest(4, "eq", str_at(credDef, "value.primary.n"), schemaId, credDefId);
}

static int holds(long long value, int pType, long long bound) {
    switch (pType) {
    case 1: return value >= bound;
    case 2: return value <= bound;
    case 3: return value > bound;
    default: return value < bound;
    }
}

static cJSON *answer(cJSON *values, const char *name, int index, int withValue) {
    cJSON *v = cJSON_GetObjectItemCaseSensitive(values, name), *a = cJSON_CreateObject();
    put_num(a, "sub_proof_index", index);
    if (withValue) {
        put(a, "raw", str_at(v, "raw"));
        put(a, "encoded", str_at(v, "encoded"));
    }
    return a;
}

void *peltador_c9d2_Prover_create_presentation(void *ptr, void *presentationRequest, RustBuffer credentials, RustBuffer selfAttested,
                                               void *linkSecret, RustBuffer schemas, RustBuffer credentialDefinitions,
                                               RustCallStatus *st) {
    Reader rc = rd(credentials), ra = rd(selfAttested), rs = rd(schemas), rdefs = rd(credentialDefinitions);
    cJSON *req = json_of(presentationRequest), *schemaMap = r_schemas(&rs), *defMap = r_cred_defs(&rdefs);
    cJSON *reqAttrs = at_path(req, "requested_attributes"), *reqPreds = at_path(req, "requested_predicates");
    cJSON *pres = cJSON_CreateObject(), *proof = obj(pres, "proof"), *proofs = cJSON_AddArrayToObject(proof, "proofs");
    cJSON *rp = obj(pres, "requested_proof"), *ids = cJSON_AddArrayToObject(pres, "identifiers");
    cJSON *revealed = obj(rp, "revealed_attrs"), *groups = obj(rp, "revealed_attr_groups");
    cJSON *selfAtt = obj(rp, "self_attested_attrs"), *unrevealed = obj(rp, "unrevealed_attrs"), *preds = obj(rp, "predicates");
    const char *ls = json_of(linkSecret)->valuestring;
    uint32_t count = r_i32(&rc);
    for (uint32_t i = 0; i < count && !rc.bad; i++) {
        cJSON *c = json_of(r_handle(&rc)), *values = at_path(c, "values");
        const char *sid = str_at(c, "schema_id"), *cid = str_at(c, "cred_def_id");
        cJSON *cd = cJSON_GetObjectItemCaseSensitive(defMap, cid);
        if (!cJSON_GetObjectItemCaseSensitive(schemaMap, sid)) fail(st, E_PRESENTATION, "schema '%s' is missing from the schemas", sid);
        else if (!cd) fail(st, E_PRESENTATION, "credential definition '%s' is missing from the definitions", cid);
        else if (!same(str_at(c, "signature.p_credential.m_1"), link_digest(ls, cd)))
            fail(st, E_PRESENTATION, "the link secret is not the credential's");
        cJSON *id = cJSON_CreateObject(), *sub = cJSON_CreateObject(), *primary = obj(sub, "primary_proof");
        put(id, "schema_id", sid);
        put(id, "cred_def_id", cid);
        cJSON_AddItemToArray(ids, id);
        cJSON_AddItemToArray(proofs, sub);
        put(obj(primary, "eq_proof"), "m1_hat", cd ? eq_digest(cd, sid, cid) : NULL);
        cJSON *ge = cJSON_AddArrayToObject(primary, "ge_proofs");
        uint32_t nAttrs = r_i32(&rc);
        for (uint32_t k = 0; k < nAttrs && !rc.bad; k++) {
            char *ref = r_str(&rc);
            int reveal = r_u8(&rc);
            cJSON *info = cJSON_GetObjectItemCaseSensitive(reqAttrs, ref), *n;
            if (!info) {
                fail(st, E_PRESENTATION, "attribute referent '%s' is not in the request", ref);
            } else if (str_at(info, "name")) {
                if (!cJSON_GetObjectItemCaseSensitive(values, str_at(info, "name")))
                    fail(st, E_PRESENTATION, "attribute '%s' is not in the credential", str_at(info, "name"));
                else cJSON_AddItemToObject(reveal ? revealed : unrevealed, ref, answer(values, str_at(info, "name"), i, reveal));
            } else {
                cJSON *group = obj(groups, ref);
                put_num(group, "sub_proof_index", i);
                cJSON *gv = obj(group, "values");
                cJSON_ArrayForEach(n, at_path(info, "names")) {
                    if (!cJSON_GetObjectItemCaseSensitive(values, n->valuestring))
                        fail(st, E_PRESENTATION, "attribute '%s' is not in the credential", n->valuestring);
                    else cJSON_AddItemToObject(gv, n->valuestring, cJSON_Duplicate(cJSON_GetObjectItemCaseSensitive(values, n->valuestring), 1));
                }
            }
            free(ref);
        }
        uint32_t nPreds = r_i32(&rc);
        for (uint32_t k = 0; k < nPreds && !rc.bad; k++) {
            char *ref = r_str(&rc);
            cJSON *info = cJSON_GetObjectItemCaseSensitive(reqPreds, ref);
            const char *name = str_at(info, "name"), *encoded = str_at(cJSON_GetObjectItemCaseSensitive(values, name), "encoded");
            char *end = NULL;
            long long value = encoded ? strtoll(encoded, &end, 10) : 0;
            if (!info) {
                fail(st, E_PRESENTATION, "predicate referent '%s' is not in the request", ref);
            } else if (!encoded) {
                fail(st, E_PRESENTATION, "attribute '%s' is not in the credential", name);
            } else if (!*encoded || *end) {
                fail(st, E_PRESENTATION, "the encoded value of '%s' is not a number", name);
            } else if (!holds(value, p_type_of(str_at(info, "p_type")), (long long) num_at(info, "p_value"))) {
                fail(st, E_PRESENTATION, "predicate '%s' (%s %s %lld) does not hold", ref, name, str_at(info, "p_type"),
                     (long long) num_at(info, "p_value"));
            } else {
                cJSON *g = cJSON_CreateObject();
                put(g, "attr_name", name);
                put(g, "p_type", str_at(info, "p_type"));
                put_num(g, "value", num_at(info, "p_value"));
                cJSON_AddItemToArray(ge, g);
                cJSON_AddItemToObject(preds, ref, answer(values, name, i, 0));
            }
            free(ref);
        }
    }
    if (r_u8(&ra)) {
        uint32_t n = r_i32(&ra);
        for (uint32_t k = 0; k < n && !ra.bad; k++) {
            char *ref = r_str(&ra), *value = r_str(&ra);
            if (!cJSON_GetObjectItemCaseSensitive(reqAttrs, ref))
                fail(st, E_PRESENTATION, "self-attested referent '%s' is not in the request", ref);
            put(selfAtt, ref, value);
            free(ref), free(value);
        }
    }
    if (bad_args(&rc, st) && bad_args(&ra, st) && bad_args(&rs, st)) bad_args(&rdefs, st);
    put(obj(proof, "aggregated_proof"), "c_hash", c_hash(pres, str_at(req, "nonce")));
    cJSON_Delete(schemaMap), cJSON_Delete(defMap);
    rd_end(&rc), rd_end(&ra), rd_end(&rs), rd_end(&rdefs);
    if (st->code) {
        cJSON_Delete(pres);
        return NULL;
    }
    return obj_new(pres);
}

/* ---------- Verifier ---------- */

void ffi_peltador_c9d2_Verifier_object_free(void *ptr, RustCallStatus *st) { obj_free(ptr); }
void *peltador_c9d2_Verifier_new(RustCallStatus *st) { return obj_new(NULL); }

/* The sub-proof that an answer points at, or NULL. */
static cJSON *sub_proof(cJSON *pres, cJSON *answer) {
    cJSON *i = at_path(answer, "sub_proof_index");
    return cJSON_IsNumber(i) ? cJSON_GetArrayItem(at_path(pres, "proof.proofs"), i->valueint) : NULL;
}

static int answers_attribute(cJSON *pres, const char *ref, cJSON *info) {
    cJSON *rp = at_path(pres, "requested_proof"), *a, *n;
    if (str_at(info, "name")) {
        if (cJSON_IsString(cJSON_GetObjectItemCaseSensitive(at_path(rp, "self_attested_attrs"), ref))) return 1;
        a = cJSON_GetObjectItemCaseSensitive(at_path(rp, "revealed_attrs"), ref);
        if (!a) a = cJSON_GetObjectItemCaseSensitive(at_path(rp, "unrevealed_attrs"), ref);
        return sub_proof(pres, a) != NULL;
    }
    a = cJSON_GetObjectItemCaseSensitive(at_path(rp, "revealed_attr_groups"), ref);
    if (!sub_proof(pres, a) || cJSON_GetArraySize(at_path(a, "values")) != cJSON_GetArraySize(at_path(info, "names"))) return 0;
    cJSON_ArrayForEach(n, at_path(info, "names"))
        if (!cJSON_IsObject(cJSON_GetObjectItemCaseSensitive(at_path(a, "values"), n->valuestring))) return 0;
    return 1;
}

static int answers_predicate(cJSON *pres, const char *ref, cJSON *info) {
    cJSON *sub = sub_proof(pres, cJSON_GetObjectItemCaseSensitive(at_path(pres, "requested_proof.predicates"), ref)), *g;
    cJSON_ArrayForEach(g, at_path(sub, "primary_proof.ge_proofs")) {
        if (same(str_at(g, "attr_name"), str_at(info, "name")) && same(str_at(g, "p_type"), str_at(info, "p_type"))
            && cJSON_IsNumber(at_path(g, "value")) && num_at(g, "value") == num_at(info, "p_value"))
            return 1;
    }
    return 0;
}

int8_t peltador_c9d2_Verifier_verify_presentation(void *ptr, void *presentation, void *presentationRequest, RustBuffer schemas,
                                                  RustBuffer credentialDefinitions, RustCallStatus *st) {
    Reader rs = rd(schemas), rdefs = rd(credentialDefinitions);
    cJSON *pres = json_of(presentation), *req = json_of(presentationRequest), *schemaMap = r_schemas(&rs), *defMap = r_cred_defs(&rdefs);
    cJSON *ids = at_path(pres, "identifiers"), *proofs = at_path(pres, "proof.proofs"), *x;
    int ok = bad_args(&rs, st) && bad_args(&rdefs, st) && cJSON_GetArraySize(ids) == cJSON_GetArraySize(proofs);
    for (int i = 0; ok && i < cJSON_GetArraySize(ids); i++) {
        cJSON *id = cJSON_GetArrayItem(ids, i);
        cJSON *cd = cJSON_GetObjectItemCaseSensitive(defMap, str_at(id, "cred_def_id") ? str_at(id, "cred_def_id") : "");
        if (!cJSON_GetObjectItemCaseSensitive(schemaMap, str_at(id, "schema_id") ? str_at(id, "schema_id") : ""))
            ok = fail(st, E_SOMETHING_WENT_WRONG, "schema '%s' is missing from the schemas", str_at(id, "schema_id"));
        else if (!cd)
            ok = fail(st, E_SOMETHING_WENT_WRONG, "credential definition '%s' is missing from the definitions", str_at(id, "cred_def_id"));
        else
            ok = same(str_at(cJSON_GetArrayItem(proofs, i), "primary_proof.eq_proof.m1_hat"),
                      eq_digest(cd, str_at(id, "schema_id"), str_at(id, "cred_def_id")));
    }
    ok = ok && same(str_at(pres, "proof.aggregated_proof.c_hash"), c_hash(pres, str_at(req, "nonce")));
    cJSON_ArrayForEach(x, at_path(req, "requested_attributes")) ok = ok && answers_attribute(pres, x->string, x);
    cJSON_ArrayForEach(x, at_path(req, "requested_predicates")) ok = ok && answers_predicate(pres, x->string, x);
    cJSON_Delete(schemaMap), cJSON_Delete(defMap);
    rd_end(&rs), rd_end(&rdefs);
    return (int8_t) ok;
}

/* ---------- RustBuffer ---------- */

RustBuffer ffi_peltador_c9d2_rustbuffer_alloc(int32_t size, RustCallStatus *st) {
    if (size < 0) {
        fail(st, E_CONVERSION, "negative buffer size");
        return (RustBuffer) { 0 };
    }
    return (RustBuffer) { size ? size : 1, size, calloc(size ? size : 1, 1) };
}

RustBuffer ffi_peltador_c9d2_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {
    RustBuffer b = ffi_peltador_c9d2_rustbuffer_alloc(bytes.len, st);
    if (b.data && bytes.len > 0) memcpy(b.data, bytes.data, bytes.len);
    return b;
}

void ffi_peltador_c9d2_rustbuffer_free(RustBuffer buf, RustCallStatus *st) { free(buf.data); }

RustBuffer ffi_peltador_c9d2_rustbuffer_reserve(RustBuffer buf, int32_t additional, RustCallStatus *st) {
    if (additional < 0 || buf.len + additional < 0) {
        fail(st, E_CONVERSION, "negative buffer size");
        return buf;
    }
    if (buf.len + additional > buf.capacity) {
        buf.capacity = buf.len + additional;
        buf.data = realloc(buf.data, buf.capacity);
    }
    return buf;
}
