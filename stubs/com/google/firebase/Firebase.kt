// Stand-in for Firebase (com.google.firebase:firebase-common), which no registry here serves.
package com.google.firebase

/**
 * Entry point of the Firebase products (analytics, crashlytics).
 */
object Firebase
