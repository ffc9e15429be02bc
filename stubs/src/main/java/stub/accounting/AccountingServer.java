/*
 * Stand-in for the accounting (Account Logic) HTTP server and for the web server of this machine
 * that serves the flagsheet folder; written from the requests the project makes.
 * - GET /servlet/ALDownloadFields?section=fields: the accounting set-up, read from a plain XML
 *   file and sent gzip'd; 304 when the file is not newer than If-Modified-Since, 404 without it.
 * - GET /<name of the flagsheet folder>/<file> (also with a leading "//"): that file of the
 *   folder, or else the template of that name shipped on the class path under flagsheets/.
 * Start: java stub.accounting.AccountingServer <port> <set-up XML file> <flagsheet folder>
 */
package stub.accounting;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.zip.GZIPOutputStream;

public class AccountingServer
{
	private HttpServer mServer;
	private File mSetupFile;
	private File mFlagsheetDir;

	public AccountingServer(int port, File setupFile, File flagsheetDir) throws IOException
	{
		mSetupFile = setupFile;
		mFlagsheetDir = flagsheetDir;
		// the folder the flagsheet TIFFs are written into
		mFlagsheetDir.mkdirs();
		mServer = HttpServer.create(new InetSocketAddress(port), 0);
		mServer.createContext("/servlet/ALDownloadFields", this::sendSetup);
		mServer.createContext("/", this::sendFlagsheetFile);
		mServer.start();
	}

	public int getPort()
	{
		return mServer.getAddress().getPort();
	}

	public void stop()
	{
		mServer.stop(0);
	}

	private void sendSetup(HttpExchange exchange) throws IOException
	{
		if (!mSetupFile.isFile())
		{
			send(exchange, 404, null);
			return;
		}
		long modified = mSetupFile.lastModified() / 1000 * 1000;
		String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
		if (since != null && modified <= ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli())
		{
			send(exchange, 304, null);
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		Files.copy(mSetupFile.toPath(), gzip);
		gzip.close();
		send(exchange, 200, bytes.toByteArray());
	}

	private void sendFlagsheetFile(HttpExchange exchange) throws IOException
	{
		// java.io.File folds the "//" of "http://localhost//<folder>/<file>"
		File path = new File(exchange.getRequestURI().toString());
		String name = path.getName();
		File file = new File(mFlagsheetDir, name);
		InputStream in = null;
		if (path.getParentFile() != null && mFlagsheetDir.getName().equals(path.getParentFile().getName()))
		{
			in = file.isFile() ? Files.newInputStream(file.toPath())
				: AccountingServer.class.getClassLoader().getResourceAsStream("flagsheets/" + name);
		}
		if (in == null)
		{
			send(exchange, 404, null);
			return;
		}
		if (name.endsWith(".svg"))
		{
			exchange.getResponseHeaders().set("Content-Type", "image/svg+xml");
		}
		send(exchange, 200, in.readAllBytes());
		in.close();
	}

	private void send(HttpExchange exchange, int code, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null)
		{
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException
	{
		new AccountingServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
		System.out.println("accounting and flagsheet server on port " + args[0]);
	}
}
