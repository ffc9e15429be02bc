/*
 * Converts a port entity between its string-map form and the live objects it needs, in both
 * directions, for object version 1.0. Reading picks the submission port from the port_type leaf of
 * the submit_port branch. It then builds device and queue info objects from the device_info and
 * queues_info leaves, using the port's server name and a field-download URL derived from the
 * ACCOUNT_LOGIC_SERVER setting. Writing goes the other way, mapping each object's runtime class
 * back to the same tag strings. A demo port and its feedback stub share two queues created during
 * reading.
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.module.communication.CxSubmissionPort;
import com.syveno.module.communication.DemoFeedbackStub;
import com.syveno.module.communication.DemoLPRSubmissionPort;
import com.syveno.module.communication.DemoPLCDeviceInfo;
import com.syveno.module.communication.HttpCommunication;
import com.syveno.module.communication.HttpCommunicationCache;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciCommunicationCache;
import com.syveno.module.communication.PLCDeviceInfo;
import com.syveno.module.communication.SubmissionPort;

import java.util.Vector;

public class PortEntityFactory_1_0 extends APersistentDataFactory {

	protected String getObjectVersion() {
		return new String("1.0");
	}

	protected PersistentData formatStringMap(StringMap pFrom, String pCurrentObjectVersion) throws PersistenceException {
		PersistentData data = new PersistentData("port_entity_data");
		// Stays null for a cx_port, which forces device_info and queues_info to the "null" marker
		// below; lpr_port takes it from the map and demo_port uses a fixed name.
		String serverName = null;
		
    // Created only for demo_port; the same two vectors go to the demo port and, under
    // plc_demo_devinfo, to the feedback stub, so both see the same jobs and feedback.
    Vector jobqueue = null;
    Vector feedbackqueue = null;

    StringMap map1 = pFrom.getBranch("submit_port");
    String port_type = map1.getLeaf("port_type");
    if (port_type.equals("lpr_port")) {
      serverName = map1.getLeaf("server_name");
      String queueName = map1.getLeaf("queue_name");
			LPRSubmissionPort port = new LPRSubmissionPort(serverName, queueName);
			data.addData("submit_port", port);
		} else if (port_type.equals("cx_port")) {
      String cx_id = map1.getLeaf("cx_id");
			CxSubmissionPort port = new CxSubmissionPort(cx_id);
			data.addData("submit_port", port);
      
    } else if (port_type.equals("demo_port")) {
      jobqueue = new Vector(10);
      feedbackqueue = new Vector(10);
      serverName = "demonstrator";
			DemoLPRSubmissionPort port = new DemoLPRSubmissionPort(jobqueue,feedbackqueue);
			data.addData("submit_port", port);
    } else {
      // Any other port_type value aborts the whole read with a PersistenceException, so no partial
      // entity data is returned.
      throw new PersistenceException("unknown persistent port");

    }

    String device_info = pFrom.getLeaf("device_info");
    String queues_info = pFrom.getLeaf("queues_info");
    // The literal string "null" is the stored marker for absent info, and the same string, not a
    // Java null, is put into the data; a missing server name (cx ports) also yields no device or
    // queue info.
    if (device_info.equals("null") || queues_info.equals("null") || serverName==null) {
      data.addData("device_info", "null");
      data.addData("queues_info", "null");
    } else {
			String logicServerName = Framework.getFramework().getString("ACCOUNT_LOGIC_SERVER");
			// The HTTP communication objects built below download fields from this address on the
			// configured account logic server.
			String fileUrl = "http://"+logicServerName+"/servlet/ALDownloadFields?section=fields"; 

      if (device_info.equals("plc_demo_devinfo")) {
        HttpCommunication cc =  new HttpCommunication(fileUrl);
        HttpCommunicationCache httpComm = new HttpCommunicationCache(cc);
        DemoFeedbackStub feedback = new DemoFeedbackStub(jobqueue, feedbackqueue);
        data.addData("device_info", new DemoPLCDeviceInfo(feedback, httpComm));
        data.addData("queues_info", feedback);
      } else if (device_info.equals("plc_devinfo")) {
        HttpCommunicationCache httpComm = new HttpCommunicationCache(new HttpCommunication(fileUrl));
        OciCommunication comm = new OciCommunication(serverName);
        OciCommunicationCache oci_holding = new OciCommunicationCache(comm);
        data.addData("device_info", new PLCDeviceInfo(oci_holding, httpComm));
        // Both oci_cache and oci reuse the cache object already shared with the device info, so
        // the two tags lead to the same object here; any other value stores the "null" marker.
        if (queues_info.equals("oci_cache")) {
          data.addData("queues_info", oci_holding);
        } else if (queues_info.equals("oci")) {
          data.addData("queues_info", oci_holding);
        } else {
          data.addData("queues_info", "null");
        }
      } else if ("TRUE".equals(Framework.getFramework().getString("PLC_DEVICE_INFO_NOT_SUPPORTED"))) {
        // without PLC device info support the OCI communication serves as device info directly
        if(device_info.equals("oci_cache")) {
          // With oci_cache one cache object serves as both device and queue info; any other tag
          // gets one uncached OciCommunication for both.
          OciCommunicationCache oci_holding = new OciCommunicationCache(new OciCommunication(serverName));
          data.addData("device_info", oci_holding);
          data.addData("queues_info", oci_holding);
        } else {                
          OciCommunication communication = new OciCommunication(serverName);
          data.addData("device_info", communication);
          data.addData("queues_info", communication);
        }      
      } else {
        // Fallback for device_info tags other than the two PLC ones when PLC device info is
        // supported: a stored "oci" or "oci_cache" still yields a PLCDeviceInfo, and only the
        // choice of queues object depends on the tag.
        HttpCommunicationCache httpComm = new HttpCommunicationCache(new HttpCommunication(fileUrl));
        OciCommunication comm = new OciCommunication(serverName);
        OciCommunicationCache oci_holding = new OciCommunicationCache(comm);
        data.addData("device_info", new PLCDeviceInfo(oci_holding, httpComm));
        if (device_info.equals("oci_cache")) {
          data.addData("queues_info", oci_holding);
        } else {
          data.addData("queues_info", comm);
        }
      }
		}
  	return data;
	}

	protected StringMap formatPersistentData(PersistentData pFrom) throws PersistenceException {
		StringMap map = new StringMap("port_entity_data");
    // The submit_port entry must be a SubmissionPort, or the cast throws ClassCastException.
    SubmissionPort port = (SubmissionPort) pFrom.getData("submit_port");

    StringMap map1 = new StringMap("port_attributes");
    
    // The demo test comes first, so a demo port is written as demo_port even if it would also pass
    // the LPR test; it stores no server or queue, and reading it back creates new empty queues.
    if (port instanceof DemoLPRSubmissionPort) {
      map1.addLeaf("port_type", "demo_port");
      DemoLPRSubmissionPort castPort = (DemoLPRSubmissionPort) port;
      
    } else if (port instanceof LPRSubmissionPort) {
      map1.addLeaf("port_type", "lpr_port");
      LPRSubmissionPort castPort = (LPRSubmissionPort) port;
      // The original server name is stored, not getServerName(), and the LPR port is rebuilt from
      // it on read.
      map1.addLeaf("server_name", castPort.getOriginalServerName());
      map1.addLeaf("queue_name", castPort.getQueueName());
    } else if (port instanceof CxSubmissionPort) {
      CxSubmissionPort cxPort = (CxSubmissionPort) port;
      map1.addLeaf("port_type", "cx_port");
      map1.addLeaf("cx_id", cxPort.getPortIdentifier() );
    }
      
		map.addBranch("submit_port", map1);

    Object o = pFrom.getData("device_info");
    // Test order matters where one object could pass several tests: the cache is checked before
    // OciCommunication and the demo device info before PLCDeviceInfo. An object matching none gets
    // no device_info leaf.
    if (o.equals("null")) {
      map.addLeaf("device_info", "null");
    } else if (o instanceof OciCommunicationCache) {
      map.addLeaf("device_info", "oci_cache");
    } else if (o instanceof OciCommunication) {
      map.addLeaf("device_info", "oci");
    } else if (o instanceof DemoPLCDeviceInfo) {
      map.addLeaf("device_info", "plc_demo_devinfo");
    } else if (o instanceof PLCDeviceInfo) {
      map.addLeaf("device_info", "plc_devinfo");
    }
    o = pFrom.getData("queues_info");
    // demo_feedback has no branch of its own on read; it is restored only through
    // plc_demo_devinfo.
    if (o.equals("null")) {
      map.addLeaf("queues_info", "null");
    } else if (o instanceof DemoFeedbackStub) {
      map.addLeaf("queues_info", "demo_feedback");
    } else if (o instanceof OciCommunicationCache) {
      map.addLeaf("queues_info", "oci_cache");
    } else if (o instanceof OciCommunication) {
      map.addLeaf("queues_info", "oci");
    }

        
		return map;
  }
}
