/*
 * Stand-in for the e-invoice platform the gateway client talks to: its SFTP server and its two web
 * services (invoice notify, partner list). SFTP runs on 127.0.0.1 with Apache MINA SSHD (password
 * login, files under the given root, login dir "/"); the services answer the form posts of
 * InvoiceStub and PartnerlistStub on /invoice and /partner (JDK HttpServer). Every request is
 * recorded (without its password). A notify gets StatusCode 0, or 1 with detail E0132 when
 * <root>/<upload folder>/<filename> does not exist, or E0135 when that filename was already
 * notified; wrong credentials get HTTP 401 "UsernameToken ...". Partner lists and the turnkey
 * version are only those given at start.
 */
package geinv.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class LocalPlatform {

	private final Path root;
	private final String user;
	private final String password;
	private String uploadFolder = "/Upload";
	private String turnkeyVersion;
	private SshServer sshd;
	private HttpServer http;
	private final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
	private final Set<String> notified = ConcurrentHashMap.newKeySet();
	private final Map<String, List<String[]>> partners = Collections.synchronizedMap(new HashMap<String, List<String[]>>());
	private final Map<String, String> defaultPartners = Collections.synchronizedMap(new HashMap<String, String>());

	private LocalPlatform(Path root, String user, String password) {
		this.root = root.toAbsolutePath();
		this.user = user;
		this.password = password;
	}

	/**
	 * Starts SFTP and HTTP on 127.0.0.1; a port of 0 takes a free one.
	 */
	public static LocalPlatform start(Path root, int sftpPort, int httpPort, String user, String password) throws IOException {
		LocalPlatform platform = new LocalPlatform(root, user, password);
		Files.createDirectories(platform.root);
		Path keyDir = Files.createTempDirectory("platform-hostkey");
		Path keyFile = keyDir.resolve("hostkey.ser");
		keyDir.toFile().deleteOnExit();
		keyFile.toFile().deleteOnExit();
		platform.sshd = SshServer.setUpDefaultServer();
		platform.sshd.setHost("127.0.0.1");
		platform.sshd.setPort(sftpPort);
		platform.sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(keyFile));
		platform.sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
		platform.sshd.setFileSystemFactory(new VirtualFileSystemFactory(platform.root));
		platform.sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		platform.sshd.start();
		platform.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		platform.http.createContext("/invoice", exchange -> platform.handle(exchange, true));
		platform.http.createContext("/partner", exchange -> platform.handle(exchange, false));
		platform.http.start();
		return platform;
	}

	public int sftpPort() {
		return sshd.getPort();
	}

	public String invoiceEndpoint() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/invoice";
	}

	public String partnerEndpoint() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/partner";
	}

	/** The recorded requests in arrival order: their form fields (op, user, ...) without password. */
	public List<Map<String, String>> requests() {
		return requests;
	}

	/** Sets the folder (under root) in which notified files must exist; "/Upload" by default. */
	public void setUploadFolder(String uploadFolder) {
		this.uploadFolder = uploadFolder;
	}

	/** Partners of a BAN as {id, description}; defaultId is the one the receive query names. */
	public void setPartners(String ban, List<String[]> list, String defaultId) {
		partners.put(ban, list);
		defaultPartners.put(ban, defaultId);
	}

	/** The version a turnkey version check is answered with; none by default. */
	public void setTurnkeyVersion(String turnkeyVersion) {
		this.turnkeyVersion = turnkeyVersion;
	}

	public void stop() throws IOException {
		http.stop(0);
		sshd.stop(true);
	}

	private void handle(HttpExchange exchange, boolean invoice) throws IOException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String givenPassword = fields.remove("password");
		requests.add(fields);
		StringBuilder reply = new StringBuilder();
		int status = 200;
		if (!user.equals(fields.get("user")) || !password.equals(givenPassword)) {
			status = 401;
			reply.append("UsernameToken authentication failed for user ").append(fields.get("user"));
		} else if (invoice) {
			notify(fields.get("filename"), reply);
		} else {
			partner(fields, reply);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized void notify(String filename, StringBuilder reply) {
		Path file = root.resolve(uploadFolder.replaceFirst("^[/\\\\]+", "")).resolve(filename);
		String code = notified.contains(filename) ? "E0135" : Files.isRegularFile(file) ? null : "E0132";
		reply.append("StatusCode=").append(code == null ? 0 : 1).append("\nStatusDetail\n");
		if (code == null) {
			notified.add(filename);
		} else {
			reply.append("Detail=").append(code).append('|').append(filename).append('|')
					.append("E0135".equals(code) ? "filename already notified" : "file not found").append('\n');
		}
	}

	private void partner(Map<String, String> fields, StringBuilder reply) {
		String ban = fields.get("companyBan");
		if ("TurnkeyVersion".equals(fields.get("op"))) {
			if (turnkeyVersion != null) {
				reply.append("Version=").append(turnkeyVersion).append('\n');
			}
			return;
		}
		List<String[]> list = partners.getOrDefault(ban, Collections.<String[]>emptyList());
		for (String[] partner : list) {
			reply.append("DTP=").append(partner[0]).append('|').append(partner[1]).append('\n');
		}
		if ("QueryReceiveDTP".equals(fields.get("op"))) {
			if (defaultPartners.get(ban) != null) {
				reply.append("Default=").append(defaultPartners.get(ban)).append('\n');
			}
			reply.append("Description=").append(list.size()).append(" partner(s) of ").append(ban).append('\n');
		}
	}

	/**
	 * --root DIR --sftp-port N --http-port N --user U --password P --upload-folder /Upload, and
	 * optionally --turnkey-version V and --partners FILE (lines "ban|id|description", a fourth
	 * field "default" marks the BAN's default partner).
	 */
	public static void main(String[] args) throws IOException {
		Map<String, String> options = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			options.put(args[i], args[i + 1]);
		}
		LocalPlatform platform = start(Paths.get(options.getOrDefault("--root", "platform")),
				Integer.parseInt(options.getOrDefault("--sftp-port", "2222")),
				Integer.parseInt(options.getOrDefault("--http-port", "8080")),
				options.getOrDefault("--user", "einv"), options.getOrDefault("--password", "secret"));
		platform.setUploadFolder(options.getOrDefault("--upload-folder", "/Upload"));
		platform.setTurnkeyVersion(options.get("--turnkey-version"));
		if (options.containsKey("--partners")) {
			Map<String, List<String[]>> lists = new LinkedHashMap<String, List<String[]>>();
			Map<String, String> defaults = new HashMap<String, String>();
			for (String line : Files.readAllLines(Paths.get(options.get("--partners")), StandardCharsets.UTF_8)) {
				String[] parts = line.trim().split("\\|");
				if (parts.length >= 3) {
					lists.computeIfAbsent(parts[0], ban -> new ArrayList<String[]>()).add(new String[] {parts[1], parts[2]});
					if (parts.length > 3 && "default".equals(parts[3])) {
						defaults.put(parts[0], parts[1]);
					}
				}
			}
			lists.forEach((ban, list) -> platform.setPartners(ban, list, defaults.get(ban)));
		}
		System.out.println("SFTP port: " + platform.sftpPort());
		System.out.println("Invoice endpoint: " + platform.invoiceEndpoint());
		System.out.println("Partner endpoint: " + platform.partnerEndpoint());
	}
}
