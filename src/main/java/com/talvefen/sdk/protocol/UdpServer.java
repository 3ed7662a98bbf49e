/*
 * Opens a non-blocking UDP channel bound to a port, registers it for reads with a new selector and
 * starts a UdpReceiver thread. That thread passes each datagram back through this class to a
 * ServerListener. setListener must be called before start(), because the failure path in start()
 * and every forwarded callback use the listener field. stop() closes the channel and interrupts
 * the receiver thread.
 */
package com.talvefen.sdk.protocol;

import com.talvefen.sdk.util.Logger;

import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * udp服务器
 */
public class UdpServer implements UdpListener {

    private ServerListener listener;

    
    private int port;
    private Selector selector;
    private DatagramChannel channel;

    private UdpReceiver receiver;


    /**
     * onOpen is called when start() fails or the receiver loop dies, not when the server opens
     * successfully.
     */
    public interface ServerListener {
        void onOpen();

        void onReceive(UDPData data);
    }

    public UdpServer(int port) {
        this.port = port;
    }

    public void setListener(ServerListener listener) {
        this.listener = listener;
    }

    public void start() {
        try {
            Logger.debug("begin to start udp server");
            channel = DatagramChannel.open();
            channel.configureBlocking(false);
            channel.socket().setSoTimeout(2000);
            //绑定port,使用0表示让系统自动分配socket端口号
            channel.socket().bind(new InetSocketAddress(port));

            selector = Selector.open();
            // Registration must happen before the receiver thread starts selecting; otherwise
            // select() would have no key to wait on.
            channel.register(selector, SelectionKey.OP_READ);

			/*启动UDP接收线程*/
            receiver = new UdpReceiver(selector, this);
            receiver.start();

        } catch (Exception e) {
            // On failure the channel and selector are closed if they were opened; the null checks
            // cover a failure before either exists.
            try {
                if (channel != null) channel.close();
                if (selector != null) selector.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            listener.onOpen();
        }

    }

    public void stop() {
        try {
            channel.socket().close();
            channel.close();

            // Interrupting the receiver thread wakes its blocked select() so the receive loop can
            // end.
            if (receiver != null) receiver.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen() {
        listener.onOpen();
    }

    @Override
    public void onReceive(UDPData data) {
        listener.onReceive(data);
    }

    @Override
    public void onError(int error) {
    }

}
