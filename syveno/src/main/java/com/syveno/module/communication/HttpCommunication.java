package com.syveno.module.communication;

import com.syveno.framework.lu.Framework;
import com.syveno.module.accounting.ALConfiguration;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.util.HttpDate;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpRecoverableException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

public class HttpCommunication implements IHttpCommunication
{
	private HttpClient mClient;
	private String mUri;

	public HttpCommunication( HttpCommunication other )
	{
		// The HttpClient is shared with the other instance. A non-empty AL_CONFIG still overrides
		// the copied URI.
		mClient = other.mClient;
		
		Framework framework = Framework.getFramework();
		String config = framework.getString( "AL_CONFIG" );
		if( config != null && !"".equals( config ) )
		{
			mUri = config;
		}
		else
		{		
			mUri = other.mUri;
		}		
	}
	
	/**
	 * Creates a communication for the given account logic configuration URI.
	 * A non-empty AL_CONFIG framework setting overrides the URI.
	 * 
	 * @param uri
	 */
	public HttpCommunication( String uri )
	{	
		Framework framework = Framework.getFramework();
		String config = framework.getString( "AL_CONFIG" );
		if( config != null && !"".equals( config ) )
		{
			mUri = config;
		}
		else
		{						
			mUri = uri;
		}
		// The client keeps its default local address, so the system picks the one that reaches
		// the configuration host.
		mClient = new HttpClient();
		
		Log.logDebug(
			this,
			"Account logic configuration URI: " + mUri );
			
	}

	/**
	 * Reads the accounting device information. If required, downloads
	 * the configuration.
	 * @return device info.
	 */
	public synchronized IAccountingDeviceInfo getAccountingDeviceInfo()
	{
		// current configuration
		ALConfiguration config = ALConfiguration.getDefault();
		// synchronized serializes calls on one instance only. Copies that share the client use
		// separate locks.
		IAccountingDeviceInfo info = config.getAccountingDeviceInfo();
		
		// create a GET Method for the configuration
		GetMethod method = new GetMethod( mUri );
		long timestamp = config.getTimestamp();
		long now = new Date().getTime();
		
		// Without a previous download the timestamp is 0, so the full configuration is requested.
		// A 304 answer falls to the else branch and keeps the old info.
		if( timestamp > 0 )
		{
			method.addRequestHeader(
				"If-Modified-Since",
				HttpDate.format( timestamp )
			);
		}
		
		// request the Settings. Try up to 3 times on recoverable errors
		int code = -1;
		int retry = 0;
		// Makes at most three attempts, and only HttpRecoverableException leads to a retry. Any
		// other IOException ends the loop with code -1, as do three recoverable failures.
		while( retry++ < 3 )
		{
			try
			{
				code = mClient.executeMethod( method );
			}
			catch( HttpRecoverableException hre )
			{
				code = -1;
				continue; // retry
			}
			catch( IOException ioe )
			{			
				Log.logDebug(
					this,
					"Http connection error: " + ioe.getMessage() );
				code = -1;
			}
			break;
		}
		
		// see what the result was...
		if( code == HttpStatus.SC_OK )
		{
			try
			{
				info = config.download(
					method.getResponseBodyAsStream(),
					now
				);
			}
			catch( Exception e )
			{
				// ignore, we'll keep the old info
			}
		}
		else
		{
			method.getResponseBody(); // consume the response body
			// The reset clears the stored configuration, but info still holds the value read
			// before it, so this call returns the old info.
			if( code == HttpStatus.SC_SERVICE_UNAVAILABLE
				|| code == HttpStatus.SC_NOT_FOUND
				|| code == HttpStatus.SC_INTERNAL_SERVER_ERROR )
			{			
				// no configuration available
				config.reset();
			}
			// else: ignore error; we'll keep the old info
		}
		method.releaseConnection();

		return info;
	}
}
