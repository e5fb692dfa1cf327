/*
 * Base for Robolectric tests that talk to a local stub server through ConnectionUtil. The server
 * writes what it sends by SMS into a buffer that tests can search.
 */
package com.pridenix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pridenix.zhoukouweidao.dao.http.ConnectionUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs each test against its own stub server (stubs/server), with AsyncTasks run by settle(). */
public abstract class ServerTest {
	protected Context app;
	private final PausedExecutorService background = new PausedExecutorService();
	private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The server is in the default package, so it is reached by name.
		server = (HttpServer) Class.forName("StubServer").getMethod("start", int.class, PrintStream.class)
				.invoke(null, 0, new PrintStream(sms, true, "UTF-8"));
		// Port 0 lets the system pick a free port, so the real port is read back and put into
		// ConnectionUtil.URL before any request.
		ConnectionUtil.URL = "http://localhost:" + server.getAddress().getPort() + "/";
		// Background work is queued instead of run, so a test decides when it runs by calling
		// settle().
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		server.stop(0);
		background.shutdownNow();
	}

	/** Runs the main looper and the background tasks until neither has work left. */
	protected void settle() {
		// A background task posts onPostExecute to the main looper, and that may start another
		// task. The loop therefore repeats until a pass runs no background work.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** The last SMS code the server sent to phone. */
	protected String smsCode(String phone) {
		Matcher m = Pattern.compile("SMS to " + phone + ": (\\d{6})").matcher(sms.toString(StandardCharsets.UTF_8));
		// Keeps the last match found, and returns null when no code was sent to that phone.
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/**
	 * Reads the same private files the modules write, such as "dumpling", "sinologin", "sinostore"
	 * and "wallet".
	 */
	protected SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
