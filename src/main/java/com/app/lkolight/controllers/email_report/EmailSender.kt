/*
 * Sends a plain-text email through Gmail's SMTP server with SSL on port 465, logging in as the
 * sender. The caller gets control back at once: the message is built on the calling thread, then
 * handed to a new background thread for sending. Errors on either side appear as a short toast.
 */
package com.app.lkolight.controllers.email_report

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import java.util.Properties

import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.AddressException
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

class EmailSender(
        private val sender : String,
        private val subject: String,
        private val recipient: String,
        private val body : String
    ) {

    /**
     * Takes a View so it can serve as a click handler; the view only supplies the context for
     * toasts, and a successful send shows no feedback.
     */
    public fun buttonSendEmail(view: View) {
        try {
            // These keys are written into the process-wide system properties object, so they stay
            // set for anything else that reads it.
            val properties = System.getProperties()
            properties["mail.smtp.host"] = "smtp.gmail.com"
            properties["mail.smtp.port"] = "465"
            properties["mail.smtp.ssl.enable"] = "true"
            properties["mail.smtp.auth"] = "true"
            val stringSenderEmail = sender
            val stringReceiverEmail = recipient
            val stringPasswordSenderEmail = "YOUR_APP_PASSWORD"

            // Because mail.smtp.auth is true, JavaMail asks this authenticator for the credentials
            // when the transport connects.
            val session = Session.getInstance(properties, object : Authenticator() {
                protected override fun getPasswordAuthentication(): PasswordAuthentication {
                    return PasswordAuthentication(stringSenderEmail, stringPasswordSenderEmail)
                }
            })

            val mimeMessage : Message = MimeMessage(session)
            // InternetAddress throws AddressException for a malformed address, and that lands in
            // the catch below on this same thread.
            mimeMessage.setFrom(InternetAddress(stringSenderEmail))
            mimeMessage.addRecipient(Message.RecipientType.TO, InternetAddress(stringReceiverEmail))
            mimeMessage.subject = subject
            mimeMessage.setText(body)
            // Transport.send does blocking network I/O, which Android forbids on the main thread.
            // A failure there is shown to the user from the main thread.
            Thread {
                try {
                    Transport.send(mimeMessage)
                } catch (e: MessagingException) {
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post { Toast.makeText(view.context, "Erro ao enviar email: " + e.message, Toast.LENGTH_SHORT).show() }
                }
            }.start()
        } catch (e: AddressException) {
            // AddressException is a subclass of MessagingException, so this catch has to come
            // before the general one to be reached.
            e.printStackTrace()
            Toast.makeText(view.context, "Erro ao enviar email: " + e.message, Toast.LENGTH_SHORT).show()
        } catch (e: MessagingException) {
            e.printStackTrace()
            Toast.makeText(view.context, "Erro ao enviar email: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
