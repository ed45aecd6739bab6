/*
 * Declares the issuer's operations: schemas, credential definitions, revocation registries, status
 * lists, offers and credentials. The tests use them in this order: schema, definition and offer,
 * then the credential once the prover has answered the offer with a request. A revocable
 * credential also needs a registry and a status list.
 */
package peltador

interface IssuerInterface {
    @Throws(AnoncredsException::class)
    fun `createSchema`(`schemaName`: String, `schemaVersion`: String, `issuerId`: String, `attrNames`: List<String>): Schema

    @Throws(AnoncredsException::class)
    fun `createCredentialDefinition`(`schemaId`: String, `schema`: Schema, `issuerId`: String, `tag`: String, `signatureType`: SignatureType, `config`: CredentialDefinitionConfig): IssuerCreateCredentialDefinitionReturn

    @Throws(AnoncredsException::class)
    fun `createRevocationRegistryDef`(`credDef`: CredentialDefinition, `credDefId`: String, `issuerId`: String, `tag`: String, `revRegType`: RegistryType, `maxCredNum`: UInt): IssuerCreateRevocationRegistryDefReturn

    /**
     * A null timestamp leaves the field out of the list, and issuanceByDefault false starts every
     * entry revoked.
     */
    @Throws(AnoncredsException::class)
    fun `createRevocationStatusList`(`revRegDefId`: String, `revRegDef`: RevocationRegistryDefinition, `issuerId`: String, `timestamp`: ULong?, `issuanceByDefault`: Boolean): RevocationStatusList

    /**
     * Declares no AnoncredsException; it moves only the timestamp, keeping the entries and the
     * accumulator.
     */
    fun `updateRevocationStatusListTimestampOnly`(`timestamp`: ULong, `currentList`: RevocationStatusList): RevocationStatusList

    /**
     * A null timestamp keeps the current one; issued indices become 0 and revoked ones become 1.
     */
    @Throws(AnoncredsException::class)
    fun `updateRevocationStatusList`(`timestamp`: ULong?, `issued`: List<UInt>?, `revoked`: List<UInt>?, `revRegDef`: RevocationRegistryDefinition, `currentList`: RevocationStatusList): RevocationStatusList

    @Throws(AnoncredsException::class)
    fun `createCredentialOffer`(`schemaId`: String, `credDefId`: String, `correctnessProof`: CredentialKeyCorrectnessProof): CredentialOffer

    @Throws(AnoncredsException::class)
    fun `createCredential`(`credDef`: CredentialDefinition, `credDefPrivate`: CredentialDefinitionPrivate, `credOffer`: CredentialOffer, `credRequest`: CredentialRequest, `credValues`: List<AttributeValues>, `revRegId`: String?, `revStatusList`: RevocationStatusList?, `revocationConfig`: CredentialRevocationConfig?): Credential
}
