package com.example.inventario_app

/**
 * id is Int?, though rows read from the database always carry one.
 */
data class Ubicacion(val id: Int?, val nombre: String)

/**
 * id is null for a responsable not yet stored. Optional fields left blank are kept as null.
 */
data class Responsable(
    val id: Int?,
    val nombre: String,
    val dni: String?,
    val correo: String?,
    val celular: String?
)

data class Grupo(val id: Int, val nombre: String)

data class Clase(val id: Int, val nombre: String)

/**
 * A good with the ids it points to; grupo, clase, responsable and ubicacion are their names, null
 * when the row they point to is gone.
 */
data class Bien(
    val id: Int,
    val nombre: String,
    val grupoId: Int,
    val claseId: Int,
    val responsableId: Int,
    val ubicacionId: Int,
    val grupo: String?,
    val clase: String?,
    val responsable: String?,
    val ubicacion: String?
)
