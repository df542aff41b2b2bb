package com.renvatro.android.smartpanicsNG.helper

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.CuentaModel
import com.renvatro.android.smartpanicsNG.domain.SmartPanic
import java.util.Date

object ImageBeHelper {
    fun getImageUrl(smartPanic: SmartPanic): String {
        // A null or empty usucImagen falls back to the id-based name; for example, cuentaId 12 and
        // usuiId 7 give 12_7.jpg.
        return if (smartPanic.usucImagen?.isNotEmpty() == true) {
            getImageUrl(smartPanic.usucImagen)
        } else {
            getImageUrl(smartPanic.cuentaId, smartPanic.usuiId)
        }
    }
    fun getImageUrl(cuentaId: String, usuiId: String): String {
        val imageName = "${cuentaId}_${usuiId}.jpg"
        return getImageUrl(imageName)
    }
    fun getImageUrl(imageName: String): String {
        // ip is used as it stands, so any scheme must already be part of it.
        val port = "${RenvaTroApplication.getAppServerData().port}"
        val imageService = "/gallery/"
        return "${RenvaTroApplication.getAppServerData().ip}:${port}${imageService}${imageName}"
    }
    @JvmStatic
    fun getImageUrl(cuentaModel: CuentaModel): String {
        val port = "${RenvaTroApplication.getAppServerData().port}"
        val imageService = "/gallery/"
        val server = RenvaTroApplication.getAppServerData().ip
        // El tipo 1 usa la foto de la mascota
        return if (cuentaModel.type == 1) {
            "$server:$port${imageService}${cuentaModel.pet.photo}?_dc=${Date().time}"
        } else {
            // A non-null cuentasegumiento is used even when it yields no name, so cuenta is
            // consulted only when cuentasegumiento is null.
            val defImageName = if (cuentaModel.cuentasegumiento != null) {
                if (cuentaModel.cuentasegumiento.imageName?.isNotEmpty() == true) {
                    cuentaModel.cuentasegumiento.imageName
                } else if (cuentaModel.cuentasegumiento.usuiIdCuenta.isNotEmpty() && cuentaModel.cuentasegumiento.usuiId.isNotEmpty()) {
                    "${cuentaModel.cuentasegumiento.usuiIdCuenta}_${cuentaModel.cuentasegumiento.usuiId}.jpg"
                } else {
                    ""
                }
            } else if (cuentaModel.cuenta != null) {
                if (cuentaModel.cuenta.usucImagen?.isNotEmpty() == true) {
                    cuentaModel.cuenta.usucImagen
                } else if (cuentaModel.cuenta.usuiIdCuenta.isNotEmpty() && cuentaModel.cuenta.usuiId.isNotEmpty()) {
                    "${cuentaModel.cuenta.usuiIdCuenta}_${cuentaModel.cuenta.usuiId}.jpg"
                } else {
                    ""
                }
            } else {
                ""
            }
            "$server:$port${imageService}${defImageName}?_dc=${Date().time}"
        }
    }
}
