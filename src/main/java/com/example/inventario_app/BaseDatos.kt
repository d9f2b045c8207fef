/*
 * Keeps the inventory in a local SQLite database and exposes one function per read, insert, update
 * and delete. Every call goes through ejecutar, which opens a fresh BaseDatos, runs one action and
 * closes it. Only then does it call onSuccess or onError, all on the calling thread before the
 * function returns. consultar turns each cursor row into a model object, and escribir runs one
 * parameterised statement. The public functions only supply the SQL, the arguments and a row
 * mapper, and callers learn of errors only as an onError call with no detail.
 */
package com.example.inventario_app

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Version 1 with five tables. onCreate runs on the first writableDatabase call on a device that
 * has no inventario.db file yet.
 */
class BaseDatos(context: Context) : SQLiteOpenHelper(context, "inventario.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ubicaciones (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE responsables (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, dni TEXT, " +
                "correo TEXT, celular TEXT)"
        )
        db.execSQL("CREATE TABLE grupos (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL)")
        db.execSQL("CREATE TABLE clases (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL)")
        // bienes holds only the ids of its grupo, clase, responsable and ubicacion, with no
        // foreign keys. Deleting one of those rows therefore leaves the bien pointing at an id
        // that no longer exists.
        db.execSQL(
            "CREATE TABLE bienes (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, grupoId INTEGER NOT NULL, " +
                "claseId INTEGER NOT NULL, responsableId INTEGER NOT NULL, ubicacionId INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}

/** Runs accion on the database; onError is called instead of onSuccess when SQLite throws. */
private fun <T> ejecutar(context: Context, accion: (SQLiteDatabase) -> T, onSuccess: (T) -> Unit, onError: () -> Unit) {
    // A new helper is made per call, so no connection outlives one action, and callbacks that
    // start another query open their own.
    val baseDatos = BaseDatos(context)
    val resultado = try {
        accion(baseDatos.writableDatabase)
    } catch (e: SQLException) {
        onError()
        return
    } finally {
        baseDatos.close()
    }
    // Runs after close, so onSuccess never works on the open database, and an exception thrown
    // inside onSuccess is not turned into onError.
    onSuccess(resultado)
}

/**
 * use closes the cursor even when fila throws. Rows are added in cursor order, so the SQL's ORDER
 * BY sets the list order, and a query with no rows gives an empty list.
 */
private fun <T> consultar(
    context: Context,
    sql: String,
    fila: (Cursor) -> T,
    onSuccess: (List<T>) -> Unit,
    onError: () -> Unit
) = ejecutar(context, { db ->
    db.rawQuery(sql, null).use { cursor -> buildList { while (cursor.moveToNext()) add(fila(cursor)) } }
}, onSuccess, onError)

/**
 * valores are bound to the ? marks in order, and a null entry binds SQL NULL.
 */
private fun escribir(context: Context, sql: String, valores: Array<Any?>, onSuccess: () -> Unit, onError: () -> Unit) =
    ejecutar(context, { db -> db.execSQL(sql, valores) }, { onSuccess() }, onError)

/**
 * The getInt and getString indexes follow the SELECT column order, 0 to 9. LEFT JOIN keeps bienes
 * whose referenced row is missing, which is where the null names come from.
 */
fun consultarBienes(context: Context, onSuccess: (List<Bien>) -> Unit, onError: () -> Unit) = consultar(
    context,
    "SELECT b.id, b.nombre, b.grupoId, b.claseId, b.responsableId, b.ubicacionId, g.nombre, c.nombre, r.nombre, u.nombre " +
        "FROM bienes b LEFT JOIN grupos g ON g.id = b.grupoId LEFT JOIN clases c ON c.id = b.claseId " +
        "LEFT JOIN responsables r ON r.id = b.responsableId LEFT JOIN ubicaciones u ON u.id = b.ubicacionId ORDER BY b.id",
    { Bien(it.getInt(0), it.getString(1), it.getInt(2), it.getInt(3), it.getInt(4), it.getInt(5),
        it.getString(6), it.getString(7), it.getString(8), it.getString(9)) },
    onSuccess, onError
)

fun consultarUbicaciones(context: Context, onSuccess: (List<Ubicacion>) -> Unit, onError: () -> Unit) =
    consultar(context, "SELECT id, nombre FROM ubicaciones ORDER BY id", { Ubicacion(it.getInt(0), it.getString(1)) }, onSuccess, onError)

fun consultarResponsables(context: Context, onSuccess: (List<Responsable>) -> Unit, onError: () -> Unit) = consultar(
    context,
    "SELECT id, nombre, dni, correo, celular FROM responsables ORDER BY id",
    { Responsable(it.getInt(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4)) },
    onSuccess, onError
)

fun consultarGrupos(context: Context, onSuccess: (List<Grupo>) -> Unit, onError: () -> Unit) =
    consultar(context, "SELECT id, nombre FROM grupos ORDER BY id", { Grupo(it.getInt(0), it.getString(1)) }, onSuccess, onError)

fun consultarClases(context: Context, onSuccess: (List<Clase>) -> Unit, onError: () -> Unit) =
    consultar(context, "SELECT id, nombre FROM clases ORDER BY id", { Clase(it.getInt(0), it.getString(1)) }, onSuccess, onError)

/**
 * The id is left out, so SQLite assigns the next rowid through the INTEGER PRIMARY KEY.
 */
fun registrarBien(
    nombre: String,
    grupoId: Int,
    claseId: Int,
    responsableId: Int,
    ubicacionId: Int,
    context: Context,
    onSuccess: () -> Unit,
    onError: () -> Unit
) = escribir(
    context,
    "INSERT INTO bienes (nombre, grupoId, claseId, responsableId, ubicacionId) VALUES (?, ?, ?, ?, ?)",
    arrayOf(nombre, grupoId, claseId, responsableId, ubicacionId),
    onSuccess, onError
)

fun registrarUbicacion(nombre: String, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "INSERT INTO ubicaciones (nombre) VALUES (?)", arrayOf(nombre), onSuccess, onError)

fun registrarResponsable(
    nombre: String,
    dni: String?,
    correo: String?,
    celular: String?,
    context: Context,
    onSuccess: () -> Unit,
    onError: () -> Unit
) = escribir(
    context,
    "INSERT INTO responsables (nombre, dni, correo, celular) VALUES (?, ?, ?, ?)",
    arrayOf(nombre, dni, correo, celular),
    onSuccess, onError
)

fun registrarGrupo(nombre: String, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "INSERT INTO grupos (nombre) VALUES (?)", arrayOf(nombre), onSuccess, onError)

fun registrarClase(nombre: String, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "INSERT INTO clases (nombre) VALUES (?)", arrayOf(nombre), onSuccess, onError)

/**
 * Only nombre changes and the row is found by ubicacion.id. An id that matches no row changes
 * nothing, while onSuccess still runs.
 */
fun actualizarUbicacion(ubicacion: Ubicacion, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "UPDATE ubicaciones SET nombre = ? WHERE id = ?", arrayOf(ubicacion.nombre, ubicacion.id), onSuccess, onError)

fun actualizarResponsable(responsable: Responsable, context: Context, onSuccess: () -> Unit, onError: () -> Unit) = escribir(
    context,
    "UPDATE responsables SET nombre = ?, dni = ?, correo = ?, celular = ? WHERE id = ?",
    arrayOf(responsable.nombre, responsable.dni, responsable.correo, responsable.celular, responsable.id),
    onSuccess, onError
)

fun eliminarBien(id: Int, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "DELETE FROM bienes WHERE id = ?", arrayOf(id), onSuccess, onError)

fun eliminarUbicacion(id: Int, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "DELETE FROM ubicaciones WHERE id = ?", arrayOf(id), onSuccess, onError)

fun eliminarResponsable(id: Int, context: Context, onSuccess: () -> Unit, onError: () -> Unit) =
    escribir(context, "DELETE FROM responsables WHERE id = ?", arrayOf(id), onSuccess, onError)
