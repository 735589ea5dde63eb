/*
 * Launch trampoline: starts MainActivity with only the goto_info extra carried over, then finishes
 * at once with no transition animation.
 */
package com.talvetra.wowos.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.talvetra.wowos.base.WowoKit

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WowoKit.initGIO()
        super.onCreate(savedInstanceState)
        setContentView(View(this))
        val intent = Intent(this, MainActivity::class.java)
        getIntent()?.let {
            // If the extra is absent, getStringExtra returns null and that null is put.
            intent.putExtra("goto_info", it.getStringExtra("goto_info"))
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }
}
