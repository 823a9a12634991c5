// Stand-in for Firebase's Kotlin entry object (com.google.firebase:firebase-common-ktx): the
// receiver that the Crashlytics extension hangs on. Firebase can't be had in this build.
package com.google.firebase.ktx

object Firebase
