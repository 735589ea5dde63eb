package com.talvetra.wowos.home.view

/**
 * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000.
 */
var RedDotTime = 2 * 24 * 60 * 60 * 1000L //2天

var haveShowPublishSplash = false
