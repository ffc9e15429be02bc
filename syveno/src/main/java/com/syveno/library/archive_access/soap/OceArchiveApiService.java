/*
 * JAX-RPC service interface adding one accessor for the SOAP port.
 */
package com.syveno.library.archive_access.soap;

import javax.xml.rpc.Service;

public interface OceArchiveApiService extends Service {
    OceArchiveApiServiceSoap getOceArchiveApiServiceSoap();

}
