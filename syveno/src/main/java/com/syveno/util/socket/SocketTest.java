package com.syveno.util.socket;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketTest{
    Socket soc;
    PrintWriter out;

    public SocketTest(){
        soc = null;
        out = null;
        try{
            // Opens a connection to the workstation's port on this machine (the SOCKET_PORT system
            // property, 999 when unset) and sends one daemon-state message.
            soc = new Socket("localhost", Integer.getInteger("SOCKET_PORT", 999).intValue());
            out = new PrintWriter(soc.getOutputStream(), true);
            // The message goes out as a single line because the receiving side reads with
            // readLine.
            out.println("<message><id>0</id><demonState>started</demonState></message>");
            out.close();
        }catch(UnknownHostException e){
            System.out.println("unknown host");
        }catch(IOException e){
            System.out.println("io exception");
        }
    }


    public static void main(String[] args) {
        SocketTest s = new SocketTest();
    }
}
