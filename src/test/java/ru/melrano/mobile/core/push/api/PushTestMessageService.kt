package ru.melrano.mobile.core.push.api

/**
 * The push library's test cloud, on the tests' classpath only: with this class present the
 * library's TestRepository is available and stands in for Firebase and Huawei (which a Robolectric
 * device lacks), so the device's security token is built without a push address and the push
 * history can be asked for.
 */
class PushTestMessageService
