/*
 * Defines the publish state codes as compile-time constants, reached from Java through
 * DBPublishBeanKt.
 */
@file:JvmName("DBPublishBeanKt")

package com.talvetra.wowos.base.objectbox.bean

/**
 * 发布器状态：无，发布中，失败，成功
 */
const val PUBLISH_STATE_NORMAL = 0
const val PUBLISH_STATE_SENDING = 1
const val PUBLISH_STATE_ERROR = 2
const val PUBLISH_STATE_SUC = 3
