// Stand-in for firebase-common-ktx's `Firebase` object (com.google.firebase:firebase-common-ktx):
// the receiver of the per-product extensions such as `Firebase.auth`.
package com.google.firebase.ktx

object Firebase
