/*
 * Runs a background thread that waits on a selector for readable UDP channels, reads each datagram
 * into a UDPData record and hands it to a UdpListener. The selector must already have its channels
 * registered for reads before start() is called. Keys are handled one at a time under the
 * handleKey monitor. Any failure while selecting or reading ends the loop and is reported through
 * the listener's onOpen callback.
 */
package com.talvefen.sdk.protocol;

import com.talvefen.sdk.util.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

public class UdpReceiver extends Thread {

    private Selector selector;
    private DatagramChannel currentChannel;
    private UdpListener listener;

    public UdpReceiver(Selector selector, UdpListener listener) {
        this.selector = selector;
        this.listener = listener;
    }

    public void run() {

        try {

            // The loop ends when select() returns zero, for example after the selector is woken
            // without any ready key, and the thread then finishes.
            while (selector.select() > 0) {

                Set<SelectionKey> set = selector.selectedKeys();

                Logger.debug("receive the response");

                // A key that is not readable makes handleKey throw, which aborts the whole loop
                // instead of skipping that key.
                for (SelectionKey key : set) {
                    handleKey(key);
                }

                // 当获取一个 SelectionKey 后，就要将它删除，表示我们已经对这个 IO事件进行了处理。
                set.clear();
            }

        } catch (Exception e) {
            Logger.debug("tcp TCPClientRead die");
            e.printStackTrace();
            // Any exception, including the IOException for a non-readable key, reaches the
            // listener as an onOpen call.
            listener.onOpen();
        }
    }

    private synchronized void handleKey(SelectionKey key) throws IOException {

		/*接收UDP数据*/
        if (key.isReadable()) {

            // currentChannel keeps the last channel that delivered data.
            currentChannel = (DatagramChannel) key.channel();
            listener.onReceive(readPacket(currentChannel));

        } else {

            throw new IOException("read error");
        }
    }

    private UDPData readPacket(DatagramChannel dc) throws IOException {
        UDPData data = null;

        // A datagram longer than 1024 bytes is cut to this size by receive(), and the excess bytes
        // are discarded.
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        ((Buffer) buffer).clear();
		/*读取远端socket地址信息*/
        InetSocketAddress from = (InetSocketAddress) dc.receive(buffer);
        ((Buffer) buffer).flip();
        // When no datagram is ready, receive() returns null and writes nothing, so after flip()
        // remaining is 0 and null is returned before from is used. The listener then gets
        // onReceive(null).
        if (buffer.remaining() < 1)
            return null;
        byte[] by = new byte[buffer.remaining()];
        // get(i) is an absolute read that leaves the position alone, so remaining() stays fixed
        // and every received byte is copied.
        for (int i = 0; i < buffer.remaining(); i++)
            by[i] = buffer.get(i);
        // trim() strips leading and trailing characters up to U+0020, such as padding spaces or
        // NULs, from the decoded text.
        data = new UDPData(from.getAddress().getHostAddress(), from.getPort(), new String(by, "UTF-8").trim());

        return data;
    }
}
