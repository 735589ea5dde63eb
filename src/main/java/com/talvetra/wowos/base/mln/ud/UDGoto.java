/*
 * Gives Lua a GotoNative object that navigates from the current screen. go hands a URL to
 * GotoHandler, and back asks the activity to navigate up. Both act only when the Context held by
 * the globals is an AppCompatActivity.
 */
package com.talvetra.wowos.base.mln.ud;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;

import j.j.h.e;

import org.luaj.vm2.Globals;

@LuaClass
public class UDGoto {
	public Globals globals;

	public UDGoto(Globals globals) {
		this.globals = globals;
	}

	public Context getContext(Globals globals) {
		e mInnerUDContext = (e) globals.getJavaUserdata();
		Context context = null;
		if (mInnerUDContext != null) {
			context = mInnerUDContext.a;
		}
		return context;
	}

	public static final String LUA_CLASS_NAME = "GotoNative";

	@LuaBridge
	public boolean go(String url) {
		Context context = getContext(globals);
		// A null context also fails instanceof, so in that case go returns false without
		// navigating.
		if (context instanceof AppCompatActivity) {
			return GotoHandler.gotoPage((AppCompatActivity) context, url);
		}
		return false;
	}

	@LuaBridge
	public void back() {
		Context context = getContext(globals);
		if (context instanceof AppCompatActivity) {
			((AppCompatActivity) context).onSupportNavigateUp();
		}
	}
}
