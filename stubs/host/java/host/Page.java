/*
 * Stand-in for the phone's web engine (the host's part, used by RunApp's WebView): the page a WebView shows, as a
 * small tree of its HTML elements, whose scripts run in Mozilla Rhino with the objects the app added by
 * addJavascriptInterface under their names (their @JavascriptInterface methods, called on a bridge thread as a
 * phone does). Only what pages need of a DOM: document.getElementById / getElementsByTagName / getElementsByName,
 * title, forms, location; an element's id, name, value, href, textContent / innerHTML, onclick / onsubmit, click(),
 * submit(); window.onload; console.log. A finger on an element runs its onclick, follows its link or submits its
 * form (GET), as a browser does.
 */
package host;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

class Page {
    /** JavascriptInterface calls run off the app's main thread, one at a time, as on a phone. */
    private static final ExecutorService BRIDGE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "JavaBridge");
        t.setDaemon(true);
        return t;
    });
    private static final Pattern TAG = Pattern.compile("<!--.*?-->|<(/?)([a-zA-Z][\\w-]*)((?:\"[^\"]*\"|'[^']*'|[^'\">])*)>|([^<]+|<)", Pattern.DOTALL);
    private static final Pattern ATTR = Pattern.compile("([^\\s=/]+)(?:\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+))?");
    private static final List<String> VOID = List.of("input", "br", "img", "meta", "link", "hr");

    final String url;
    private final El doc;
    private final ScriptableObject scope;
    private final Consumer<String> go;
    private El form; // the form last typed in

    /** Builds the page from its HTML and runs its scripts (then window.onload); go navigates the WebView to a URL. */
    Page(String url, String html, Map<String, Object> bridges, Consumer<String> go) {
        this.url = url;
        this.go = go;
        doc = new El("#document", null);
        parse(html, doc);
        Context cx = context();
        try {
            scope = cx.initStandardObjects();
            for (El e : doc.all(x -> true)) e.setParentScope(scope);
            ScriptableObject.putProperty(scope, "window", scope);
            ScriptableObject.putProperty(scope, "document", doc);
            ScriptableObject.putProperty(scope, "location", new Location());
            Scriptable console = cx.newObject(scope);
            fn(console, "log", (c, s, t, a) -> {
                System.out.println("host: page console: " + String.join(" ", strings(a)));
                return Undefined.instance;
            });
            ScriptableObject.putProperty(scope, "console", console);
            for (Map.Entry<String, Object> b : bridges.entrySet()) ScriptableObject.putProperty(scope, b.getKey(), bridge(cx, b.getValue()));
            for (El s : doc.all(e -> e.tag.equals("script"))) run(s.text());
            Object onload = ScriptableObject.getProperty(scope, "onload");
            if (onload instanceof Function) call((Function) onload, scope);
        } finally {
            Context.exit();
        }
    }

    private static Context context() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1); // interpreted: the phone makes no classes at run time
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** Runs a script in the page (a javascript: URL); an error is printed, as a console shows it. */
    void run(String js) {
        Context cx = context();
        try {
            cx.evaluateString(scope, js, url, 1, null);
        } catch (RhinoException e) {
            System.out.println("host: page script error: " + e.getMessage());
        } finally {
            Context.exit();
        }
    }

    private Object call(Function f, Scriptable self, Object... args) {
        try {
            return f.call(Context.getCurrentContext(), scope, self, args);
        } catch (RhinoException e) {
            System.out.println("host: page script error: " + e.getMessage());
            return null;
        }
    }

    String title() {
        List<El> t = doc.all(e -> e.tag.equals("title"));
        return t.isEmpty() ? null : t.get(0).text().trim();
    }

    /** The page's text as it shows: fields as [name: value], buttons as [label]. */
    String text() {
        StringBuilder b = new StringBuilder();
        shown(doc, b);
        return b.toString().replaceAll("\\s+", " ").trim();
    }

    private static void shown(El e, StringBuilder b) {
        if (List.of("head", "script", "style", "title").contains(e.tag) || "none".equals(e.style("display"))) return;
        String type = e.attr("type").toLowerCase();
        if (e.tag.equals("input")) {
            if (type.equals("hidden")) return;
            b.append(type.equals("submit") || type.equals("button") ? " [" + e.attr("value") + "] " : " [" + e.attr("name") + ": " + e.attr("value") + "] ");
            return;
        }
        if (e.tag.equals("textarea")) { b.append(" [").append(e.attr("name")).append(": ").append(e.text()).append("] "); return; }
        if (e.tag.equals("button")) { b.append(" [").append(e.text().trim()).append("] "); return; }
        for (Object c : e.kids) {
            if (c instanceof El) shown((El) c, b);
            else b.append(c);
        }
        if (List.of("p", "div", "li", "tr", "h1", "h2", "h3", "br", "table", "form", "td", "th").contains(e.tag)) b.append(' ');
    }

    /** A finger on the element showing text: its onclick, its link or its form's submit, where reach says the finger gets
     *  there. False if the page has no such text. */
    boolean tap(String text, java.util.function.BooleanSupplier reach) {
        El hit = null;
        for (int exact = 1; exact >= 0 && hit == null; exact--) {
            for (El e : doc.all(x -> true)) {
                String own = e.tag.equals("input") ? e.attr("value") : e.own().replaceAll("\\s+", " ").trim();
                if (own.isEmpty() || !(exact == 1 ? own.equals(text) : own.contains(text))) continue;
                hit = e;
                break;
            }
        }
        if (hit == null) return false;
        if (!reach.getAsBoolean()) return true;
        context();
        try {
            click(hit);
        } finally {
            Context.exit();
        }
        return true;
    }

    /** A click as a browser sends it: the onclick handlers from the element up, then the default action. */
    private void click(El target) {
        for (El e = target; e != null; e = e.parent) {
            Object h = e.handler("onclick");
            if (h instanceof Function && Boolean.FALSE.equals(call((Function) h, e))) return;
        }
        for (El e = target; e != null; e = e.parent) {
            String type = e.attr("type").toLowerCase();
            if (e.tag.equals("a") && !e.attr("href").isEmpty()) {
                String href = e.attr("href");
                if (href.startsWith("javascript:")) run(href.substring(11));
                else if (!href.startsWith("#")) go.accept(resolve(href));
                return;
            }
            if ((e.tag.equals("button") && !type.equals("button")) || (e.tag.equals("input") && type.equals("submit"))) {
                El f = e.form();
                if (f != null) submit(f, e);
                return;
            }
        }
    }

    /** Fills the form field named name; false if the page has none. */
    boolean type(String name, String value) {
        for (El e : doc.all(x -> (x.tag.equals("input") || x.tag.equals("textarea")) && x.attr("name").equals(name))) {
            if (e.tag.equals("textarea")) e.setText(value);
            else e.attrs.put("value", value);
            form = e.form();
            return true;
        }
        return false;
    }

    /** The keyboard's action key in the page: submits the form last typed in (else the page's first form). */
    void enter() {
        El f = form;
        if (f == null) {
            List<El> forms = doc.all(x -> x.tag.equals("form"));
            if (forms.isEmpty()) { System.out.println("host: the page has no form"); return; }
            f = forms.get(0);
        }
        context();
        try {
            submit(f, null);
        } finally {
            Context.exit();
        }
    }

    /** Submits a form as a browser does (GET): onsubmit, then its fields (and the button pressed) as the action's query. */
    private void submit(El f, El by) {
        Object h = f.handler("onsubmit");
        if (h instanceof Function && Boolean.FALSE.equals(call((Function) h, f))) return;
        StringBuilder q = new StringBuilder();
        for (El e : f.all(x -> x.tag.equals("input") || x.tag.equals("textarea") || x.tag.equals("select"))) {
            String type = e.attr("type").toLowerCase();
            if (e.attr("name").isEmpty() || ((type.equals("submit") || type.equals("button")) && e != by)
                    || ((type.equals("checkbox") || type.equals("radio")) && !e.attrs.containsKey("checked"))) continue;
            q.append(q.length() == 0 ? "" : "&").append(URLEncoder.encode(e.attr("name"), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.tag.equals("textarea") ? e.text() : e.attr("value"), StandardCharsets.UTF_8));
        }
        String action = resolve(f.attr("action").isEmpty() ? url : f.attr("action"));
        go.accept(action.replaceAll("[?#].*", "") + "?" + q);
    }

    private String resolve(String href) {
        try {
            return new URL(new URL(url), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    /** The object the app added under a name: its @JavascriptInterface methods, called on the bridge thread. */
    private Scriptable bridge(Context cx, Object target) {
        Scriptable o = cx.newObject(scope);
        for (Method m : target.getClass().getMethods()) {
            if (!m.isAnnotationPresent(JavascriptInterface.class)) continue;
            fn(o, m.getName(), (c, s, t, a) -> {
                Class<?>[] p = m.getParameterTypes();
                Object[] args = new Object[p.length];
                for (int i = 0; i < p.length; i++) {
                    Object v = i < a.length ? a[i] : Undefined.instance;
                    boolean none = v == null || v == Undefined.instance;
                    args[i] = p[i] == String.class ? (none ? null : Context.toString(v))
                            : p[i] == int.class ? (int) Context.toNumber(v) : p[i] == long.class ? (long) Context.toNumber(v)
                            : p[i] == double.class ? Context.toNumber(v) : p[i] == float.class ? (float) Context.toNumber(v)
                            : p[i] == boolean.class ? Context.toBoolean(v) : v;
                }
                try {
                    m.setAccessible(true);
                    return Context.javaToJS(BRIDGE.submit(() -> m.invoke(target, args)).get(), s);
                } catch (Exception e) {
                    Throwable cause = e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e;
                    throw Context.reportRuntimeError("Java exception in " + m.getName() + ": " + cause);
                }
            });
        }
        return o;
    }

    private void fn(Scriptable on, String name, Callable body) {
        ScriptableObject.putProperty(on, name, new LambdaFunction(scope, name, 0, body));
    }

    private static List<String> strings(Object[] a) {
        List<String> out = new ArrayList<>();
        for (Object o : a) out.add(Context.toString(o));
        return out;
    }

    private static String unescape(String s) {
        return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /** Parses HTML into the children of into (scripts' and styles' text as it stands, tags it can't match as text). */
    private void parse(String html, El into) {
        El at = into;
        Matcher m = TAG.matcher(html);
        while (m.find()) {
            if (m.group(2) == null) {
                if (m.group(4) != null) at.kids.add(unescape(m.group(4)));
                continue;
            }
            String tag = m.group(2).toLowerCase();
            if (m.group(1).equals("/")) {
                for (El e = at; e != into; e = e.parent) {
                    if (e.tag.equals(tag)) { at = e.parent; break; }
                }
                continue;
            }
            El e = new El(tag, at);
            Matcher a = ATTR.matcher(m.group(3));
            while (a.find()) {
                String v = a.group(2) == null ? "" : a.group(2).replaceAll("^[\"']|[\"']$", "");
                e.attrs.put(a.group(1).toLowerCase(), unescape(v));
            }
            at.kids.add(e);
            if (tag.equals("script") || tag.equals("style")) {
                int end = html.toLowerCase().indexOf("</" + tag, m.end());
                if (end < 0) end = html.length();
                e.kids.add(html.substring(m.end(), end));
                int close = html.indexOf('>', end);
                m.region(close < 0 ? html.length() : close + 1, html.length());
            } else if (!VOID.contains(tag) && !m.group(3).trim().endsWith("/")) {
                at = e;
            }
        }
    }

    /** document.location: href reads the page's URL; setting it goes to another. */
    private class Location extends ScriptableObject {
        public String getClassName() { return "Location"; }

        @Override
        public Object get(String name, Scriptable start) {
            return name.equals("href") ? url : name.equals("toString") ? new LambdaFunction(scope, name, 0, (c, s, t, a) -> url) : super.get(name, start);
        }

        @Override
        public void put(String name, Scriptable start, Object value) {
            if (name.equals("href")) go.accept(resolve(Context.toString(value)));
            else super.put(name, start, value);
        }
    }

    /** An element (or the document): its tag, attributes and children (elements and text). */
    private class El extends ScriptableObject {
        final String tag;
        final El parent;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Object> kids = new ArrayList<>();

        El(String tag, El parent) {
            this.tag = tag;
            this.parent = parent;
            if (parent != null) setParentScope(parent.getParentScope());
        }

        public String getClassName() { return "HTMLElement"; }

        String attr(String name) {
            return attrs.getOrDefault(name, "");
        }

        String style(String name) {
            Object s = super.get("style", this);
            return s instanceof Scriptable && ((Scriptable) s).get(name, (Scriptable) s) instanceof CharSequence
                    ? ((Scriptable) s).get(name, (Scriptable) s).toString() : null;
        }

        String text() {
            StringBuilder b = new StringBuilder();
            for (Object c : kids) b.append(c instanceof El ? ((El) c).text() : c);
            return b.toString();
        }

        /** Its own text (not its children's). */
        String own() {
            StringBuilder b = new StringBuilder();
            for (Object c : kids) if (c instanceof String) b.append(c);
            return b.toString();
        }

        void setText(String t) {
            kids.clear();
            kids.add(t);
        }

        El form() {
            El e = this;
            while (e != null && !e.tag.equals("form")) e = e.parent;
            return e;
        }

        /** It and the elements under it, in document order, that p takes. */
        List<El> all(java.util.function.Predicate<El> p) {
            List<El> out = new ArrayList<>();
            if (p.test(this)) out.add(this);
            for (Object c : kids) if (c instanceof El) out.addAll(((El) c).all(p));
            return out;
        }

        /** A handler set by script, else the one its attribute holds (e.g. onclick="..."). */
        Object handler(String name) {
            Object h = super.get(name, this);
            if (h == NOT_FOUND && attrs.containsKey(name)) {
                h = Context.getCurrentContext().compileFunction(scope, "function " + name + "(event) {" + attr(name) + "\n}", url, 1, null);
                super.put(name, this, h);
            }
            return h;
        }

        private Object list(List<El> l) {
            return Context.getCurrentContext().newArray(scope, l.toArray());
        }

        @Override
        public Object get(String name, Scriptable start) {
            switch (name) {
                case "tagName": case "nodeName": return tag.toUpperCase();
                case "id": case "name": case "type": case "href": case "action": case "method": case "src": return attr(name);
                case "className": return attr("class");
                case "value": return tag.equals("textarea") ? text() : attr("value");
                case "textContent": case "innerText": case "innerHTML": return text();
                case "parentNode": case "parentElement": return parent == null ? null : parent;
                case "children": return list(all(e -> e.parent == this));
                case "form": return form() == null ? null : form();
                case "elements": return list(all(e -> e.tag.equals("input") || e.tag.equals("textarea") || e.tag.equals("select")));
                case "onclick": case "onsubmit": return handler(name);
                case "style": {
                    Object s = super.get(name, start);
                    if (s == NOT_FOUND) super.put(name, start, s = Context.getCurrentContext().newObject(scope));
                    return s;
                }
                case "click": return new LambdaFunction(scope, name, 0, (c, s, t, a) -> { click(this); return Undefined.instance; });
                case "submit": return new LambdaFunction(scope, name, 0, (c, s, t, a) -> { submit(this, null); return Undefined.instance; });
                case "getAttribute": return new LambdaFunction(scope, name, 1, (c, s, t, a) -> attrs.get(Context.toString(a[0])));
                case "setAttribute": return new LambdaFunction(scope, name, 2, (c, s, t, a) -> {
                    attrs.put(Context.toString(a[0]), Context.toString(a[1]));
                    return Undefined.instance;
                });
                case "getElementsByTagName": return new LambdaFunction(scope, name, 1,
                        (c, s, t, a) -> list(all(e -> e != this && e.tag.equals(Context.toString(a[0]).toLowerCase()))));
            }
            if (!tag.equals("#document")) return super.get(name, start);
            switch (name) {
                case "title": return title() == null ? "" : title();
                case "body": { List<El> b = all(e -> e.tag.equals("body")); return b.isEmpty() ? null : b.get(0); }
                case "forms": return list(all(e -> e.tag.equals("form")));
                case "location": return ScriptableObject.getProperty(scope, "location");
                case "readyState": return "complete";
                case "getElementById": return new LambdaFunction(scope, name, 1, (c, s, t, a) -> {
                    List<El> l = all(e -> e.attr("id").equals(Context.toString(a[0])));
                    return l.isEmpty() ? null : l.get(0);
                });
                case "getElementsByName": return new LambdaFunction(scope, name, 1,
                        (c, s, t, a) -> list(all(e -> e.attr("name").equals(Context.toString(a[0])))));
                default: return super.get(name, start);
            }
        }

        @Override
        public void put(String name, Scriptable start, Object value) {
            switch (name) {
                case "value": if (tag.equals("textarea")) setText(Context.toString(value)); else attrs.put("value", Context.toString(value)); return;
                case "textContent": case "innerText": setText(Context.toString(value)); return;
                case "innerHTML": kids.clear(); parse(Context.toString(value), this); return;
                case "id": case "name": case "href": case "action": attrs.put(name, Context.toString(value)); return;
                case "className": attrs.put("class", Context.toString(value)); return;
                default: super.put(name, start, value);
            }
        }
    }

    /** The page of the first showing WebView that has an element showing text takes the tap, where reach says the finger gets there. */
    static boolean tap(List<View> roots, String text, java.util.function.Predicate<View> reach) {
        for (View root : roots) {
            for (WebView w : webViews(root, new ArrayList<>())) {
                Page p = ((RunApp.Web) org.robolectric.shadow.api.Shadow.extract(w)).page;
                if (p != null && p.tap(text, () -> reach.test(w))) return true;
            }
        }
        return false;
    }

    private static List<WebView> webViews(View v, List<WebView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof WebView) out.add((WebView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
