/*
 * Stand-in for an LPD print server (RFC 1179, command 2 "receive a printer job"), written from
 * what 004's JLPR sends: a data file of known size ended by a zero byte and followed by the
 * control file, or (RCF, size 0) the control file first and then the data up to the end of the
 * connection. Every command is answered with a zero byte. Each job's control and data files are
 * kept as received in <spool folder>/<queue>/<job number>/, readable by the user.
 * Start: java stub.lpd.LpdServer [port [spool folder]]   (515 and ./lpd-spool by default)
 */
package stub.lpd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class LpdServer implements Runnable
{
	private ServerSocket mServerSocket;
	private File mSpoolDir;
	private int mLastJob = 0;

	public LpdServer(int port, File spoolDir) throws IOException
	{
		mSpoolDir = spoolDir;
		mSpoolDir.mkdirs();
		mServerSocket = new ServerSocket(port);
		Thread thread = new Thread(this, "LPD stand-in on port " + port);
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException
	{
		mServerSocket.close();
	}

	public void run()
	{
		while (!mServerSocket.isClosed())
		{
			try
			{
				final Socket socket = mServerSocket.accept();
				new Thread(() -> receive(socket)).start();
			}
			catch (IOException e)
			{
				// closed by stop()
			}
		}
	}

	/** One connection: the receive-job command and its control and data files. */
	private void receive(Socket socket)
	{
		try (Socket s = socket)
		{
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			if (in.read() != 2)
				return;
			File jobDir = newJobDir(new File(readLine(in)).getName());
			out.write(0);
			int command;
			while ((command = in.read()) == 2 || command == 3)
			{
				String[] countAndName = readLine(in).split(" ", 2);
				long count = Long.parseLong(countAndName[0]);
				out.write(0);
				try (OutputStream file = new FileOutputStream(new File(jobDir, new File(countAndName[1]).getName())))
				{
					// size 0: the data runs to the end of the connection
					long left = count == 0 ? Long.MAX_VALUE : count;
					byte[] buffer = new byte[8192];
					int n;
					while (left > 0 && (n = in.read(buffer, 0, (int)Math.min(buffer.length, left))) > 0)
					{
						file.write(buffer, 0, n);
						left -= n;
					}
				}
				if (count != 0)
					in.read(); // the zero byte that ends a file of known size
				out.write(0);
				out.flush();
			}
		}
		catch (IOException | RuntimeException e)
		{
			System.err.println("LPD stand-in: " + e);
		}
	}

	private synchronized File newJobDir(String queue)
	{
		File queueDir = new File(mSpoolDir, queue.isEmpty() ? "lp" : queue);
		File jobDir;
		do
		{
			jobDir = new File(queueDir, String.valueOf(++mLastJob));
		}
		while (jobDir.exists());
		jobDir.mkdirs();
		return jobDir;
	}

	private static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n')
			line.write(b);
		return line.toString("ISO-8859-1");
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 515;
		File spoolDir = new File(args.length > 1 ? args[1] : "lpd-spool");
		new LpdServer(port, spoolDir);
		System.out.println("LPD stand-in on port " + port + ", jobs in " + spoolDir.getAbsolutePath());
		Thread.currentThread().join();
	}
}
