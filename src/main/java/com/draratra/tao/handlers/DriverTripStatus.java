package com.draratra.tao.handlers;

/**
 * Implemented by the activity hosting the driver's trip fragments; each fragment reports the
 * status the trip reached (e.g. "Conductor en Origen", "Servicio En Curso", "Servicio Finalizado").
 */
public interface DriverTripStatus {

    /**
     * DriverServiceStatusActivity matches the exact text; any other status leaves the current step
     * shown.
     */
    void validateServiceStatus(String status);
}
