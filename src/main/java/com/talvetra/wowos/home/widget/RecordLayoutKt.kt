/*
 * Recording length limits in milliseconds: 60 s maximum, 1 s minimum.
 */
@file:JvmName("RecordLayoutKt")

package com.talvetra.wowos.home.widget

const val MAX_RECORD_ITME = 60*1000L //最长录制时间
const val MIN_RECORD_ITME = 1000L    //最短录制时间
