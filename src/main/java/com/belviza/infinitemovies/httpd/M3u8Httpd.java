/*
 * Serves downloaded playlist and segment files to a player over HTTP on the loopback address.
 * start binds a ServerSocket and runs a daemon listen thread that hands each connection to its own
 * thread. There serve reads one request line, maps the URL path to a file, checks that the file
 * lies under a download folder, and writes a header and then the body before closing the socket.
 * stop closes the server socket, which ends the listen loop; isAlive tells whether a socket is
 * open.
 */
package com.belviza.infinitemovies.httpd;

import com.belviza.infinitemovies.download.DownloadHelper;
import com.belviza.infinitemovies.util.AppConstants;
import com.belviza.infinitemovies.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * 本地 HTTP 服务：把下载到本机的 m3u8 及其分片按路径交给播放器，
 * 播放地址为 "http://127.0.0.1:端口" 加上文件的绝对路径；只交出下载目录里的文件。
 */
public class M3u8Httpd {

    private static final String TAG = "M3u8Httpd";

    private final int mPort;
    private ServerSocket mServerSocket;
    private Thread mListenThread;

    public M3u8Httpd(int port) {
        mPort = port;
    }

    public synchronized void start() throws IOException {
        mServerSocket = new ServerSocket(mPort, 16, InetAddress.getByName("127.0.0.1"));
        // The loop keeps its own reference because stop() sets the field to null; through this
        // copy it sees the closed socket and exits.
        final ServerSocket serverSocket = mServerSocket;
        mListenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }).start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, TAG);
        // A daemon thread, so an unstopped server does not keep the process alive.
        mListenThread.setDaemon(true);
        mListenThread.start();
    }

    public synchronized void stop() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                LogUtil.error(TAG, "stop " + e);
            }
            mServerSocket = null;
        }
    }

    public synchronized boolean isAlive() {
        return mServerSocket != null && !mServerSocket.isClosed();
    }

    private void serve(Socket socket) {
        InputStream in = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            OutputStream out = socket.getOutputStream();
            // Only the request line is read; headers such as Range are ignored, so a 200 reply
            // carries the whole file.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2) {
                writeHead(out, "400 Bad Request", "text/plain", 0);
                return;
            }
            String path = parts[1];
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            // Decoding and then canonicalising resolves %-escapes, '..' and links before the
            // folder check, so '/a/dl/../x' is checked as '/a/x'; 'GET /data/v/0.ts?t=1 HTTP/1.1'
            // maps to /data/v/0.ts.
            File file = new File(URLDecoder.decode(path, "UTF-8")).getCanonicalFile();
            if (!file.isFile() || !isInDownloadFolder(file)) {
                writeHead(out, "404 Not Found", "text/plain", 0);
                return;
            }
            writeHead(out, "200 OK", mimeType(file.getName()), file.length());
            // A HEAD request gets the same header, Content-Length included, but no body.
            if (!"HEAD".equals(parts[0])) {
                in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
        } catch (IOException e) {
            LogUtil.error(TAG, "serve " + e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /** True for a file under the download folder of one of the storage roots. */
    private static boolean isInDownloadFolder(File file) throws IOException {
        for (String root : DownloadHelper.getSdcardPaths()) {
            // The folder is canonicalised like the file, and the trailing separator keeps a
            // sibling such as '<dir>2' from matching '<dir>'.
            String folder = new File(root, AppConstants.getAppDirName()).getCanonicalPath() + File.separator;
            if (file.getPath().startsWith(folder)) {
                return true;
            }
        }
        return false;
    }

    private static void writeHead(OutputStream out, String status, String type, long length) throws IOException {
        // Connection: close matches serve closing the socket after one response; error replies
        // send a zero length and no body.
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
    }

    private static String mimeType(String name) {
        // The suffix check ignores case, so 'A.TS' gets video/mp2t; any other suffix gets
        // application/octet-stream.
        String lower = name.toLowerCase();
        if (lower.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (lower.endsWith(".ts")) {
            return "video/mp2t";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
