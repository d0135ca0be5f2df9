/*
 * Runs the api requests found in a sniff rule in parallel on a fixed pool of four threads and
 * collects their bodies. The caller submits a batch with requestAll, calls wakeUp to cancel
 * requests still running past the deadline, polls isFinished and then reads getResults. The
 * futures list and the deadline belong to the current batch and are replaced by the next
 * requestAll. All batch methods are synchronized on the one shared instance.
 */
package com.belviza.infinitemovies.util;

import com.letv.http.request.RequestExecutor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 嗅探时并行请求js规则里的api接口, 收集各接口返回的内容
 */
public class SniffTaskPool {

    private static final int POOL_SIZE = 4;

    private static SniffTaskPool instance;

    private ExecutorService pool;
    private final List<Future<String>> futures = new ArrayList<Future<String>>();
    private long deadline;

    public static synchronized SniffTaskPool getInstance() {
        if (instance == null) {
            instance = new SniffTaskPool();
        }
        return instance;
    }

    /**
     * 第一次调用时创建线程池
     */
    public synchronized void initPool() {
        // Also recreates the pool if it was shut down.
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    /**
     * 提交全部接口请求后立即返回; 每个请求以referer和userAgent发出, 连接和读取各限timeout毫秒
     */
    public synchronized void requestAll(List<String> apiList, String referer, String userAgent,
            long timeout) throws InterruptedException, ExecutionException {
        // Clears the previous batch first, so isFinished and getResults only ever look at this
        // batch.
        futures.clear();
        // The same timeout sets the batch deadline and, cast to int, each connection's connect and
        // read timeouts.
        deadline = System.currentTimeMillis() + timeout;
        for (String api : apiList) {
            futures.add(pool.submit(new ApiRequest(api, referer, userAgent, (int) timeout)));
        }
    }

    /**
     * 取消超过时限仍未完成的请求
     */
    public synchronized void wakeUp() {
        // Does nothing before the deadline, so calling it often is cheap; after it, every
        // unfinished request is cancelled with interruption.
        if (System.currentTimeMillis() < deadline) {
            return;
        }
        for (Future<String> future : futures) {
            if (!future.isDone()) {
                future.cancel(true);
            }
        }
    }

    /**
     * 全部请求都已结束(完成、失败或取消)
     */
    public synchronized boolean isFinished() {
        // An empty batch counts as finished.
        for (Future<String> future : futures) {
            if (!future.isDone()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 成功返回的接口内容, 按提交顺序
     */
    public synchronized List<String> getResults() {
        List<String> results = new ArrayList<String>();
        for (Future<String> future : futures) {
            // Cancelled futures are skipped because get on them would throw; a request that threw
            // is logged and left out, so the list can be shorter than the api list.
            if (future.isDone() && !future.isCancelled()) {
                try {
                    String content = future.get();
                    if (content != null) {
                        results.add(content);
                    }
                } catch (Exception e) {
                    LogUtil.error(AppConstants.SNIFF_TAG, "api request failed " + e);
                }
            }
        }
        return results;
    }

    private static class ApiRequest implements Callable<String> {
        private final String url;
        private final String referer;
        private final String userAgent;
        private final int timeout;

        ApiRequest(String url, String referer, String userAgent, int timeout) {
            this.url = url;
            this.referer = referer;
            this.userAgent = userAgent;
            this.timeout = timeout;
        }

        @Override
        public String call() throws Exception {
            // Referer and User-Agent are sent only when given; the body is read with
            // RequestExecutor, and the connection is disconnected whether reading succeeds or
            // throws.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                if (referer != null) {
                    conn.setRequestProperty("Referer", referer);
                }
                if (userAgent != null) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }
                return RequestExecutor.readBody(conn.getInputStream());
            } finally {
                conn.disconnect();
            }
        }
    }
}
