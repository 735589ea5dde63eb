package com.talvetra.wowos.home.model

// 定义常量
const val PAGE_SIZE = 10

// 定义可变变量
var isSending = false
