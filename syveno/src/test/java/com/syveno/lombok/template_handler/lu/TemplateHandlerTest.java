/*
 * Tests the template handler inside a booted framework. The first test captures what the main
 * methods of the handler and the entity log. The second creates three templates for a new
 * destination and checks default selection, reordering, and removal along with the destination.
 */
package com.syveno.lombok.template_handler.lu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.device_manager.lu.DeviceEntity;
import com.syveno.lombok.port_manager.lu.PortEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.module.communication.FSSubmissionPort;
import com.syveno.util.ILog;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The template handler of the lombok services, with the destination handler it listens to, as the
 * workstation starts them (the program's settings, with %PATH% in the test folder).
 */
public class TemplateHandlerTest {

    /**
     * Runs once. getFramework builds the framework from the settings given just before, and both
     * tests then use it through lookupService and the log service.
     */
    @BeforeClass
    public static void bootFramework() {
        Framework.setFrameworkParameters(false, false, false, "LOG_FILE");
        Framework.setPropertiesFilePath("../../framework.properties");
        Framework.getFramework();
    }

    @Test
    public void theManualTestsOfTheHandlerAndTheEntityLogOk() {
        List<String> log = new ArrayList<>();
        // Every Log call goes into the list until the redirect is restored. Each entry is prefixed
        // with its kind so the checks below can tell the kinds apart.
        Log.setRedirect(new ILog() {
            public void logDebug(Object s, String m) { log.add("debug " + m); }
            public void logDebug(Object s, Throwable t) { log.add("debug " + t); }
            public void logMessage(Object s, String m) { log.add("message " + m); }
            public void logWarning(Object s, String m) { log.add("warning " + m); }
            public void logError(Object s, String m) { log.add("error " + m); }
        });
        try {
            TemplateEntity.main(new String[0]);
            TemplateHandler.main(new String[0]);
        } finally {
            // This is in finally, so even a failing main hands logging back to the framework's log
            // service for later tests.
            Log.setRedirect((ILog) Framework.getFramework().getLogService());
        }
        // The check runs on the whole list text, so the word error anywhere, even inside a
        // message, fails the test.
        assertFalse(log.toString(), log.toString().contains("error"));
        // Exactly two entries must be the message OK.
        assertEquals(2, log.stream().filter("message OK"::equals).count());
        assertTrue(log.toString(), log.contains("debug OK"));
    }

    @Test
    public void defaultOrderAndRemovalFollowTheDestination() throws Exception {
        IDestinationHandler destinations = (IDestinationHandler) Framework.getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
        ITemplateHandler templates = (ITemplateHandler) Framework.getFramework().lookupService(ILombokServiceDefinition.TEMPLATE_HANDLER);
        // A TCS400_NGC_90 device on a file-system submission port. Its destination is added to the
        // handler before any template is created for it.
        DeviceEntity device = new DeviceEntity(DeviceModule.createDevice(IDeviceModels.TCS400_NGC_90));
        device.setPortEntity(new PortEntity(new FSSubmissionPort()));
        IDestinationEntity destination = destinations.createDestinationEntity(device);
        destinations.addDestinationEntity(destination);
        ITemplateEntity[] added = new ITemplateEntity[3];
        for (int i = 0; i < added.length; i++) {
            added[i] = templates.addTemplateEntity(templates.createTemplateEntity(destination));
            added[i].setName("T" + i);
        }

        // without a default of its own the destination's default is its factory template
        ITemplateEntity factory = templates.getDefaultTemplateEntity(destination);
        assertTrue(factory.isDefault());
        assertFalse(Arrays.asList(templates.getTemplateEntities(destination)).contains(factory));
        // setDefaultTemplateEntity returns the previous default, here the factory template, which
        // then stops being the default.
        assertSame(factory, templates.setDefaultTemplateEntity(added[1]));
        assertFalse(factory.isDefault());
        assertSame(added[1], templates.getDefaultTemplateEntity(destination));

        // Starting from the order of adding, T0 T1 T2: moving T2 before T0 gives T2 T0 T1, and
        // moving T0 after T1 gives T2 T1 T0.
        templates.moveTemplateEntityBefore(added[2], added[0]);
        templates.moveTemplateEntityAfter(added[0], added[1]);
        assertArrayEquals(new ITemplateEntity[] {added[2], added[1], added[0]}, templates.getTemplateEntities(destination));

        // removing the printer's destination removes every template of it
        destinations.removeDestinationEntity(destination);
        assertEquals(0, templates.getNbTemplates(destination));
    }
}
