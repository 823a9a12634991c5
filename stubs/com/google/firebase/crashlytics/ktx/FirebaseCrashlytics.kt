// Stand-in for the Crashlytics Kotlin extension (com.google.firebase:firebase-crashlytics-ktx):
// Firebase.crashlytics is the stand-in FirebaseCrashlytics instance.
@file:JvmName("FirebaseCrashlyticsKt")
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
