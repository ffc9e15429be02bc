/*
 * Checks the setting model on document setting sets built from devices. It covers domain checks
 * and nearest-value correction, deltas and merging between sets, persistence round trips through
 * string maps, classification order and visibility, model-specific ranges, extraprint options with
 * accounting attributes, and media weight domains. Settings with dependants are changed through
 * the device's onSetDocumentSettingValue, and the returned changes are put back into the set with
 * putAll. Each test builds its own device, so no state is shared between tests.
 */
package com.syveno.setting_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.device_module.IDeviceModels;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.general.SizeX;
import com.syveno.setting_module.general.SizeY;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.SettingClassification.SettingPosition;
import com.syveno.setting_module.transformations.Mirror;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;

import org.junit.Test;

public class SettingsTest {

    /**
     * Returns a new device on every call, so two sets taken from separate calls start equal but
     * are independent objects.
     */
    private static ADevice device() throws Exception {
        return DeviceModule.createDevice(IDeviceModels.TDS800_NGC_50);
    }

    @Test
    public void templateChecksValuesAndGivesDeltas() throws Exception {
        SettingSet set = device().getDocumentSettings();
        ISetting rotate = set.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
        rotate.setValue(Rotate.ROTATE_90);
        assertEquals(Rotate.ROTATE_90, rotate.getValue());

        ISetting mirror = set.getSetting(SettingPaths.SP_TRANSFORMATIONS_MIRROR);
        try {
            mirror.setValue(Mirror.MIRROR_VERTICAL);
            fail("MIRROR_VERTICAL is not in this model's mirror domain");
        } catch (SettingException e) {
            assertEquals(SettingException.UNSUPPORTED_VALUE, e.getMessage());
        }
        // The refused value left the setting unchanged.
        assertEquals(Mirror.MIRROR_OFF, mirror.getValue());

        ISetting size = set.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE);
        // 10 lies outside the size range, so setNearestValidValue stores and returns 4, the
        // nearest allowed value.
        assertEquals(new Float(4f), size.setNearestValidValue(new Float(10f)));
        assertEquals(new Float(4f), size.getValue());

        SettingSet base = device().getDocumentSettings();
        // The delta holds only differing settings. That is rotate plus the zoom entry, which
        // counts the size change, giving 2; mirror is unchanged after its refused value.
        SettingSet delta = base.getDelta(set);
        assertEquals(2, delta.getSize());
        assertTrue(delta.isSettingInSet(SettingPaths.SP_TRANSFORMATIONS_ROTATE));
        assertTrue(delta.isSettingInSet(SettingPaths.SP_TRANSFORMATIONS_ZOOM));
        assertFalse(base.equals(set));
        // Merging the delta makes base equal to set, after which no differences remain.
        base.mergeWith(delta);
        assertEquals(set, base);
        assertEquals(0, base.getDelta(set).getSize());
    }

    @Test
    public void savedSettingsReadBackEqual() throws Exception {
        ADevice device = device();
        SettingSet set = device.getDocumentSettings();
        // Switching zoom to custom isotropic goes through the device, so the settings that depend
        // on it are updated too.
        set.putAll(device.onSetDocumentSettingValue(set,
                new SettingDescription(SettingPaths.SP_TRANSFORMATIONS_ZOOM, Zoom.CUSTOM_ISOTROPIC)));
        set.setValue(new SettingDescription(SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE, new Float(2.5f)));
        set.setValue(new SettingDescription(SettingPaths.SP_TRANSFORMATIONS_ROTATE, Rotate.ROTATE_270));

        // destinations and jobs keep whole setting sets
        assertEquals(set, PersistentSettingsHelper.getSettingSet(PersistentSettingsHelper.toStringMap(set)));

        // templates keep setting descriptions under compressed paths
        SettingDescription[] read = PersistentSettingsHelper.getSettingDescriptions(
                PersistentSettingsHelper.toStringMap(set.toSettingDescriptions()));
        // The read descriptions are applied through the device to a fresh set, the same way a user
        // change would be.
        SettingSet fresh = device.getDocumentSettings();
        fresh.putAll(device.onSetDocumentSettingValues(fresh, read));
        SettingDescription[] saved = set.toSettingDescriptions();
        // Compares path by path first, so a failure names the differing description before the
        // whole-set check.
        for (int i = 0; i < saved.length; i++) {
            assertEquals(saved[i].toString(), saved[i].getSettingValue(), SettingDescription
                    .lookup(saved[i].getSettingPath(), fresh.toSettingDescriptions()).getSettingValue());
        }
        assertEquals(set, fresh);
    }

    @Test
    public void classificationFollowsPathOrderAndVisibility() throws Exception {
        ADevice device = device();
        SettingSet set = device.getDocumentSettings();
        // In the ordered positions, copies come first and zoom, rotate and mirror follow in that
        // order. Zoom size is missing while zoom is not custom.
        SettingPosition[] positions = new SettingClassification(set).toOrderedSettingPositions();
        assertEquals(SettingPaths.SP_GENERAL_COPIES, positions[0].settingPath);
        int zoom = indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_ZOOM);
        assertTrue(zoom < indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_ROTATE));
        assertTrue(indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_ROTATE)
                < indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_MIRROR));
        assertEquals(-1, indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE));

        set.putAll(device.onSetDocumentSettingValue(set,
                new SettingDescription(SettingPaths.SP_TRANSFORMATIONS_ZOOM, Zoom.CUSTOM_ISOTROPIC)));
        positions = new SettingClassification(set).toOrderedSettingPositions();
        zoom = indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_ZOOM);
        // Once zoom is custom, its size follows directly, one level deeper and in the
        // transformations family.
        assertEquals(zoom + 1, indexOf(positions, SettingPaths.SP_TRANSFORMATIONS_ZOOM_SIZE));
        assertEquals(positions[zoom].depth + 1, positions[zoom + 1].depth);
        assertEquals(IGroup.TRANSFORMATIONS, positions[zoom + 1].family);
    }

    @Test
    public void friscoShiftsKeepTheirOwnRanges() throws Exception {
        SettingSet set = DeviceModule.createDevice(IDeviceModels.P5120).getDocumentSettings();
        // right/left shift up to 914 mm, up/down shift up to 1219 mm
        assertFalse(set.getSetting(SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT).getSubSetting(SizeX.class).isValueAllowed(new Float(1000f)));
        // Both shifts are checked through their SizeX subsetting. 1000 lies between the two limits
        // (914 < 1000 ≤ 1219), so it is refused for the horizontal shift and allowed for the
        // vertical one.
        assertTrue(set.getSetting(SettingPaths.SP_LAYOUT_VERTICAL_SHIFT).getSubSetting(SizeX.class).isValueAllowed(new Float(1000f)));
    }

    @Test
    public void customCutSizeFrom240IsAllowed() throws Exception {
        SettingSet set = DeviceModule.createDevice(IDeviceModels.TCS400_NGC_60).getDocumentSettings();
        // The cut size's SizeY accepts 250, a value just above 240.
        assertTrue(set.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD).getSubSetting(SizeY.class).isValueAllowed(new Float(250f)));
    }

    @Test
    public void extraprintDeviceKeepsItsOptionsAndAccountingAttributes() throws Exception {
        ADevice device = DeviceModule.createExtraprintDevice(IDeviceModels.TDS800_NGC_50);
        // Setting the account logging option to yes turns accounting on in the device options.
        device.setDeviceOptionValues(new SettingDescription[] {
                new SettingDescription(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING, AccountLogging.ACCOUNT_LOGGING_YES) });
        assertTrue(device.getDeviceOptions().isAccountingActivated());
        JobAccountingAttributes attributes = new JobAccountingAttributes();
        attributes.addAttribute("Project", "P-17");
        device.setAccountingAttributes(attributes);
        // Attributes passed to the device can be read back from the job settings' accounting
        // subsetting.
        assertEquals("P-17", ((JobAccountingAttributes)device.getJobSettings().getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING)
                .getSubSetting(JobAccountingAttributes.class)).getValue("Project"));
    }

    @Test
    public void transparentMediaOffersItsLightestWeight() throws Exception {
        ADevice device = DeviceModule.createDevice(IDeviceModels.TDS800_NGC_90);
        SettingSet set = device.getDocumentSettings();
        // The media type is changed through the device, so the weight domain follows the new type.
        set.putAll(device.onSetDocumentSettingValue(set,
                new SettingDescription(SettingPaths.SP_MEDIA_MEDIA_TYPE, MediaType.TRANSPARENT)));
        assertTrue(set.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE).getSubSetting(MediaWeight.class)
                .isValueAllowed(MediaWeight.W_55_GR));
    }

    /**
     * Linear search by equals. It returns -1 when the path is absent, which is how a hidden
     * setting is detected.
     */
    private static int indexOf(SettingPosition[] positions, SettingPath path) {
        for (int i = 0; i < positions.length; i++) {
            if (positions[i].settingPath.equals(path)) {
                return i;
            }
        }
        return -1;
    }
}
