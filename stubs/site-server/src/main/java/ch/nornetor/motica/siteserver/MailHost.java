package ch.nornetor.motica.siteserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;
import org.subethamail.smtp.MessageHandler;
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.auth.LoginFailedException;
import org.subethamail.smtp.server.SMTPServer;

/**
 * Stand-in for the site's mail host, which can't be had here: the SMTP server that the site's SMTP
 * settings name, where the app sends its photo mails and log files. It hands on to SubEthaSMTP,
 * listening on 127.0.0.1, with the TLS and login those settings ask for: implicit TLS when they say
 * Ssl, STARTTLS when they say StartTLS (the site server's certificate in both), and a login with
 * their user and password when they name a user. Each mail it takes is logged in a line and kept,
 * as it came, in {@link #received()}.
 */
public final class MailHost {
    /** One mail as the host took it: the envelope's sender and recipients and the message's bytes. */
    public record Mail(String from, List<String> to, byte[] data) { }

    private final List<Mail> received = new CopyOnWriteArrayList<>();
    private final SMTPServer server;

    MailHost(SSLContext tls, boolean ssl, boolean startTls, String user, String password) {
        SMTPServer.Builder builder = SMTPServer.port(0).bindAddress(InetAddress.getLoopbackAddress())
                .hostName("127.0.0.1").messageHandlerFactory(context -> new Taking());
        if (ssl) builder.serverSocketFactory(tls);
        if (startTls) builder.enableTLS().requireTLS().startTlsSocketFactory(tls);
        if (!user.isEmpty()) {
            builder.requireAuth().authenticationHandlerFactory(new EasyAuthenticationHandlerFactory((name, secret, context) -> {
                if (!user.equals(name) || !password.equals(secret)) throw new LoginFailedException();
            }));
        }
        server = builder.build();
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** The port it listens on, once started. */
    public int port() {
        return server.getPortAllocated();
    }

    /** The mails taken since the start, oldest first. */
    public List<Mail> received() {
        return List.copyOf(received);
    }

    /** One SMTP transaction: MAIL FROM, RCPT TO, DATA. */
    private final class Taking implements MessageHandler {
        private String from;
        private final List<String> to = new ArrayList<>();

        @Override
        public void from(String address) {
            from = address;
        }

        @Override
        public void recipient(String address) {
            to.add(address);
        }

        @Override
        public String data(InputStream data) throws IOException {
            Mail mail = new Mail(from, List.copyOf(to), data.readAllBytes());
            received.add(mail);
            System.out.println("Mail host stand-in: mail from " + from + " to " + String.join(", ", to) + ", "
                    + mail.data().length + " bytes");
            return null;
        }

        @Override
        public void done() {
        }
    }
}
