package com.app.lkolight.controllers.email_report

import android.view.View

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
        sender : String,
        subject: String,
        recipient: String,
        body : String
    ) {

    public fun buttonSendEmail(view: View) {
        try {
            val properties = System.getProperties()
            // Sends over implicit SSL on port 465 with SMTP authentication. Both port and
            // ssl.enable must agree.
            properties["mail.smtp.host"] = "smtp.gmail.com"
            properties["mail.smtp.port"] = "465"
            properties["mail.smtp.ssl.enable"] = "true"
            properties["mail.smtp.auth"] = "true"
            val stringSenderEmail = "sender@mail.example"
            val stringReceiverEmail = "recipient@mail.example"
            val stringPasswordSenderEmail = "YOUR_APP_PASSWORD"

            // The authenticator supplies these credentials when the transport logs in.
            val session = Session.getInstance(properties, object : Authenticator() {
                protected override fun getPasswordAuthentication(): PasswordAuthentication {
                    return PasswordAuthentication(stringSenderEmail, stringPasswordSenderEmail)
                }
            })

            val mimeMessage : Message = MimeMessage(session)
            mimeMessage.addRecipient(Message.RecipientType.TO, InternetAddress(stringReceiverEmail))
            mimeMessage.subject = "Subject: Android App email"
            mimeMessage.setText("Hello Programmer, \n\nProgrammer World has sent you this 2nd email. \n\n Cheers!\nProgrammer World")
            // Transport.send does blocking network I/O, which Android forbids on the main thread.
            // Failures here are only printed, and the caller is never told.
            Thread {
                try {
                    Transport.send(mimeMessage)
                } catch (e: MessagingException) {
                    e.printStackTrace()
                }
            }.start()
        } catch (e: AddressException) {
            e.printStackTrace()
        } catch (e: MessagingException) {
            e.printStackTrace()
        }
    }
}
