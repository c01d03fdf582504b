/*
 * Runs the app's email sender end to end against an SMTP server that lives inside the test JVM.
 * keytool makes a self-signed key pair. The server's SSLContext is built from that key, and a
 * client SSLContext that trusts only its certificate becomes the JVM default while the sender
 * runs. The server thread records every command line and the DATA body, then counts down a latch
 * when the session ends, so the test awaits the latch before reading them. A second server that
 * refuses the login checks that the failure reaches the user as a toast. Every JVM-wide setting
 * changed here is restored in finally blocks.
 */
package com.app.lkolight

import android.view.View
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.controllers.email_report.EmailSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * EmailSender speaks SMTP over SSL to smtp.gmail.com:465. The test JVM resolves that name to this
 * machine (src/test/resources/hosts, set in surefire's argLine), where a small SMTP server with a
 * certificate made here by keytool answers; the client trusts only that certificate.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSenderTest {

    /**
     * Single-session SMTP responder that picks its reply by the command's prefix. Both AUTH forms
     * get authReply, so passing a 5xx reply makes a server that refuses the login.
     */
    private class SmtpServer(ssl: SSLContext, val authReply: String = "235 ok") : Thread() {
        /**
         * Bound in the constructor, so port 465 is already listening before start() and a client
         * that connects at once does not race the thread. Closing this socket is how each server
         * frees the port for the next one.
         */
        val socket = ssl.serverSocketFactory.createServerSocket(465, 1, InetAddress.getLoopbackAddress())
        val lines = ArrayList<String>()
        val data = StringBuilder()
        val done = CountDownLatch(1)

        /**
         * Leaves the loop on QUIT or at end of stream; use closes the accepted socket in both
         * cases.
         */
        override fun run() = socket.accept().use { s ->
            val input = s.getInputStream().bufferedReader()
            val out = s.getOutputStream().writer()
            // SMTP replies end in CRLF. Each reply is flushed because the client waits for it
            // before sending its next command.
            fun say(text: String) { out.write(text + "\r\n"); out.flush() }
            say("220 smtp.gmail.com ESMTP")
            while (true) {
                val line = input.readLine() ?: break
                lines.add(line)
                when {
                    // A two-line EHLO reply: "250-" marks a continuation line, and advertising
                    // AUTH PLAIN decides how the client logs in.
                    line.startsWith("EHLO") -> say("250-smtp.gmail.com\r\n250 AUTH PLAIN")
                    // Bare "AUTH PLAIN" gets an empty 334 challenge, and the next line carries the
                    // base64 credentials. That line is stored with the same prefix as the one-line
                    // form, so the check at the end finds either.
                    line == "AUTH PLAIN" -> { say("334 "); lines.add("AUTH PLAIN " + input.readLine()); say(authReply) }
                    line.startsWith("AUTH") -> say(authReply)
                    line == "DATA" -> {
                        say("354 go on")
                        // The body ends at a line holding a lone dot. Lines are joined with \n so
                        // the later checks can match a header line or the start of the text.
                        while (true) { val l = input.readLine() ?: break; if (l == ".") break; data.append(l).append('\n') }
                        say("250 queued")
                    }
                    line == "QUIT" -> { say("221 bye"); break }
                    else -> say("250 ok")
                }
            }
            // Reached only after QUIT or end of stream, so a released latch means a whole session
            // ran.
            done.countDown()
        }
    }

    @Test
    fun sendsItsMessageToTheSmtpHostItNames() {
        // Starts from an empty directory so keytool never meets an older keystore that already has
        // the same alias.
        val dir = File("target/email-test").apply { deleteRecursively(); mkdirs() }
        val store = File(dir, "server.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        // CN and SAN both carry the host name the client dials, so the client's host-name check
        // accepts the server.
        val made = ProcessBuilder(keytool, "-genkeypair", "-alias", "smtp", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=smtp.gmail.com", "-ext", "SAN=dns:smtp.gmail.com", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor()
        // A non-zero exit means no keystore was made, and every later step would fail less
        // clearly.
        assertEquals(0, made)
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val serverSsl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, "secret".toCharArray()) }.keyManagers, null, null)
        }
        val cert: Certificate = keys.getCertificate("smtp")
        // The trust store holds only the public certificate, so the client accepts this server and
        // no other.
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("smtp", cert) }
        val clientSsl = SSLContext.getInstance("TLS").apply {
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(trust) }.trustManagers, null)
        }

        val server = SmtpServer(serverSsl).apply { isDaemon = true; start() }
        // Kept so finally can put back the JVM-wide default, which later tests in the same JVM
        // would otherwise inherit.
        val defaultSsl = SSLContext.getDefault()
        // JavaMail's local address (Message-ID) is user@<mail.host>; this JVM resolves only the hosts file's names.
        System.setProperty("mail.host", "localhost")
        try {
            // Set inside try so the restore always runs. The sender picks up the default context
            // when it opens its connection.
            SSLContext.setDefault(clientSsl)
            EmailSender("a@lko.pt", "Relatorio mensal", "b@lko.pt", "Segue em anexo").buttonSendEmail(View(RuntimeEnvironment.getApplication()))
            // Sending does not block the caller. The latch waits up to 30 s for the server to see
            // the session end.
            assertTrue("no mail arrived", server.done.await(30, TimeUnit.SECONDS))
            // A rejected login reaches the user as an error message.
            server.socket.close()
            val rejecting = SmtpServer(serverSsl, "535 5.7.8 not accepted").apply { isDaemon = true; start() }
            try {
                EmailSender("a@lko.pt", "s", "b@lko.pt", "t").buttonSendEmail(View(RuntimeEnvironment.getApplication()))
                assertTrue("no login tried", rejecting.done.await(30, TimeUnit.SECONDS))
                // Polls up to 50 times, 100 ms apart, draining the main looper each time, until a
                // toast appears.
                for (i in 1..50) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(100); idle() } }
                assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().startsWith("Erro ao enviar email"))
            } finally {
                rejecting.socket.close()
            }
        } finally {
            SSLContext.setDefault(defaultSsl)
            System.clearProperty("mail.host")
            server.socket.close()
        }
        val auth = server.lines.first { it.startsWith("AUTH PLAIN ") }.removePrefix("AUTH PLAIN ")
        assertEquals(listOf("a@lko.pt", "YOUR_APP_PASSWORD"), String(Base64.getDecoder().decode(auth)).split('\u0000').drop(1))
        assertTrue(server.lines.toString(), server.lines.contains("MAIL FROM:<a@lko.pt>") && server.lines.contains("RCPT TO:<b@lko.pt>"))
        // The body lines were joined with \n, so the subject must be a whole line and the message
        // text must begin a line.
        assertTrue(server.data.toString(), server.data.contains("Subject: Relatorio mensal\n") && server.data.contains("\nSegue em anexo"))
    }
}
