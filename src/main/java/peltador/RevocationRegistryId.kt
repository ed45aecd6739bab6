package peltador
