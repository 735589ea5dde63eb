// Stand-in for the Lua UI engine's HTTP listener type (the Lua side of a request; no Lua runs here).
package script.engine.core.support;

public interface HttpListener {
}
