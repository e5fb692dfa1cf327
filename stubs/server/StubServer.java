// Stand-in for the app's server, which can't be had here: a small HTTP server on the JDK that
// does the login, version and dumpling calls on its own data, users.tsv beside this file (two
// registered users). The SMS codes it "sends" are printed (the SMS stand-in).
// Run alone: java stubs/server/StubServer.java [port]   (default 8080, loopback)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer implements HttpHandler {
	/** The version the server offers, and its login reward. */
	static final String VERSION = "2.0";
	static final int LOGIN_REWARD = 10;
	private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Long> codeSentAt = new HashMap<>();
	private final Set<String> paidOrders = new HashSet<>();
	private final Map<String, Integer> money = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private final PrintStream sms;
	private int pannikins;

	StubServer(PrintStream sms) throws IOException {
		this.sms = sms;
		List<String> lines = Files.readAllLines(Paths.get("stubs/server/users.tsv"), StandardCharsets.UTF_8);
		String[] names = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t");
			Map<String, String> user = new LinkedHashMap<>();
			for (int i = 0; i < names.length; i++) {
				user.put(names[i], values[i]);
			}
			users.put(user.get("user_name"), user);
		}
	}

	/** Starts a server on loopback; port 0 takes a free one. SMS codes go to sms. */
	public static HttpServer start(int port, PrintStream sms) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new StubServer(sms));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, System.out);
		System.out.println("stub server on http://localhost:" + server.getAddress().getPort() + "/");
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String path = exchange.getRequestURI().getPath();
		byte[] answer;
		String type = "application/json; charset=utf-8";
		switch (path) {
		case "/login/code":
			answer = json(sendCode(form.getOrDefault("phone", "")));
			break;
		case "/login/nopassword":
			answer = json(loginByCode(form.getOrDefault("phone", ""), form.get("code")));
			break;
		case "/login/php":
			answer = json(loginByName(form.getOrDefault("user_name", "")));
			break;
		case "/version":
			answer = json(map("code", "0", "version", VERSION, "url",
					"http://" + exchange.getRequestHeaders().getFirst("Host") + "/apk"));
			break;
		case "/apk":
			// The body is a short text, not an installable package, though its content type names
			// an Android package.
			answer = ("zhoukouweidao " + VERSION + " package").getBytes(StandardCharsets.UTF_8);
			type = "application/vnd.android.package-archive";
			break;
		case "/dumpling/paysuccess":
			answer = json(paySuccess(form.getOrDefault("orderId", "")));
			break;
		case "/dumpling/getmoney":
			answer = json(getMoney(form.getOrDefault("userId", "")));
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	private Map<String, Object> sendCode(String phone) {
		if (!users.containsKey(phone)) {
			return map("code", "100", "message", "该手机号尚未注册");
		}
		Long sentAt = codeSentAt.get(phone);
		if (sentAt != null && System.currentTimeMillis() - sentAt < 60_000) {
			return map("code", "203", "message", "验证码已发送");
		}
		String code = String.format("%06d", random.nextInt(1_000_000));
		codes.put(phone, code);
		codeSentAt.put(phone, System.currentTimeMillis());
		sms.println("SMS to " + phone + ": " + code);
		return map("code", "1");
	}

	private Map<String, Object> loginByCode(String phone, String code) {
		if (code == null || !code.equals(codes.get(phone))) {
			return map("code", "0", "message", "验证码错误");
		}
		codes.remove(phone);
		Map<String, String> user = users.get(phone);
		return map("code", "1", "result", map("id", user.get("id"), "userName", user.get("user_name"), "nickname",
				user.get("nick_name"), "src", user.get("img"), "sex", user.get("sex")));
	}

	private Map<String, Object> loginByName(String userName) {
		Map<String, String> user = users.get(userName);
		if (user == null) {
			return map("code", "0", "message", "用户不存在");
		}
		Map<String, Object> answer = map("code", "1");
		answer.putAll(user);
		return answer;
	}

	private Map<String, Object> paySuccess(String orderId) {
		if (!paidOrders.add(orderId)) {
			return map("code", 101, "message", "该订单已确认");
		}
		return map("code", 100, "message", "支付成功", "resultList", map("pannikinId", ++pannikins));
	}

	private Map<String, Object> getMoney(String userId) {
		money.putIfAbsent(userId, LOGIN_REWARD);
		return map("code", 100, "money", money.get(userId));
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static byte[] json(Map<String, Object> map) {
		return toJson(map).getBytes(StandardCharsets.UTF_8);
	}

	private static String toJson(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(toJson(entry.getKey())).append(':')
						.append(toJson(entry.getValue()));
			}
			return out.append('}').toString();
		}
		if (value instanceof Number) {
			return value.toString();
		}
		return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
