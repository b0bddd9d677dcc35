/*
 * Checks that Utils.saveStringPreference stores an object as JSON under the given key: status true
 * and message paid read back through SharedPreferencesManager as that exact string, fields in that
 * order.
 */
package com.lorvoza.source.utils;

import static org.junit.Assert.assertEquals;

import com.lorvoza.source.AppTest;
import com.lorvoza.source.models.ChargingResponseModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UtilsTest extends AppTest {

    @Test
    public void anObjectIsSavedAsItsJson() {
        ChargingResponseModel charge = new ChargingResponseModel();
        charge.status = true;
        charge.message = "paid";
        Utils.saveStringPreference("last_charge", charge);

        assertEquals("{\"status\":true,\"message\":\"paid\"}",
                SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getStringValue("last_charge"));
    }
}
