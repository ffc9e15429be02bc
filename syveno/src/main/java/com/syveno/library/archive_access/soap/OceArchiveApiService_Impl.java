/*
 * Client-side JAX-RPC service that builds stubs for its single SOAP port. The constructor hands
 * BasicService the service name, that port's name and the type registry produced by
 * OceArchiveApiService_SerializerRegistry. Both getPort overloads check for the SOAP port
 * interface and return a fresh stub from getOceArchiveApiServiceSoap, leaving other requests to
 * BasicService. Each stub gets its own handler chain and is initialized against the inherited type
 * registry before it is returned.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

public class OceArchiveApiService_Impl extends BasicService implements OceArchiveApiService {
    private static final QName serviceName;
    private static final QName ns1_OceArchiveApiServiceSoap_QNAME;
    private static final Class oceArchiveApiServiceSoap_PortClass;
    static Class oceArchiveApiServiceSoapClass;

    public OceArchiveApiService_Impl() {
        super(serviceName, new QName[]{ns1_OceArchiveApiServiceSoap_QNAME}, new OceArchiveApiService_SerializerRegistry().getRegistry());
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        try {
            // A null portName throws inside the try and comes back as a ServiceExceptionImpl. A
            // null interface just fails the match and falls through to the superclass.
            if (portName.equals(ns1_OceArchiveApiServiceSoap_QNAME) && serviceEndpointInterface.equals(oceArchiveApiServiceSoap_PortClass)) {
                return this.getOceArchiveApiServiceSoap();
            }
        } catch (Exception e) {
            // Wraps any failure from matching or stub creation, including the unchecked
            // JAXRPCException, in a ServiceExceptionImpl.
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }

        return super.getPort(portName, serviceEndpointInterface);
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if (serviceEndpointInterface.equals(oceArchiveApiServiceSoap_PortClass)) {
                return this.getOceArchiveApiServiceSoap();
            }
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }

        return super.getPort(serviceEndpointInterface);
    }

    public OceArchiveApiServiceSoap getOceArchiveApiServiceSoap() {
        // The chain is given an empty role list.
        String[] roles = new String[0];
        // Builds a new HandlerChainImpl from the chain registered for this port, so every call
        // yields a separate chain and stub.
        HandlerChainImpl handlerChain = new HandlerChainImpl(((BasicService)this).getHandlerRegistry().getHandlerChain(ns1_OceArchiveApiServiceSoap_QNAME));
        handlerChain.setRoles(roles);
        OceArchiveApiServiceSoap_Stub stub = new OceArchiveApiServiceSoap_Stub(handlerChain);

        try {
            // The stub must be initialized with the service's type registry before use. A
            // JAXRPCException passes through unchanged, and any other failure is wrapped in one.
            stub._initialize(super.internalTypeRegistry);
            return stub;
        } catch (JAXRPCException e) {
            throw e;
        } catch (Exception e) {
            throw new JAXRPCException(e.getMessage(), e);
        }
    }

    /**
     * Same as the no-argument version except that the stub is constructed with the given endpoint
     * address.
     */
    public OceArchiveApiServiceSoap getOceArchiveApiServiceSoap(String endpoint) {
        String[] roles = new String[0];
        HandlerChainImpl handlerChain = new HandlerChainImpl(((BasicService)this).getHandlerRegistry().getHandlerChain(ns1_OceArchiveApiServiceSoap_QNAME));
        handlerChain.setRoles(roles);
        OceArchiveApiServiceSoap_Stub stub = new OceArchiveApiServiceSoap_Stub(handlerChain, endpoint);

        try {
            stub._initialize(super.internalTypeRegistry);
            return stub;
        } catch (JAXRPCException e) {
            throw e;
        } catch (Exception e) {
            throw new JAXRPCException(e.getMessage(), e);
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        serviceName = new QName("http://www.GTOhio.com/API", "OceArchiveApiService");
        ns1_OceArchiveApiServiceSoap_QNAME = new QName("http://www.GTOhio.com/API", "OceArchiveApiServiceSoap");
        // Resolves the port interface once at class load and caches it in the static field. The
        // final copy is what both getPort overloads compare against.
        oceArchiveApiServiceSoap_PortClass = oceArchiveApiServiceSoapClass == null ? (oceArchiveApiServiceSoapClass = classForName("com.syveno.library.archive_access.soap.OceArchiveApiServiceSoap")) : oceArchiveApiServiceSoapClass;
    }
}
