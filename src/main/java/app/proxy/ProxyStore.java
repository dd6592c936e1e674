/*
 * Holds the one shared OkHttp client. The first get applies the saved proxy, and setProxy and
 * setDoh each replace the client with a rebuilt copy, so code that read client earlier keeps the
 * old settings. Callers should read client each time they send.
 */
package app.proxy;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

import app.config.AppConfig;
import app.doh.DohProvider;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

/** The one HTTP client, with the chosen proxy and DoH applied. */
public final class ProxyStore {

    private static ProxyStore instance;
    public OkHttpClient client = new OkHttpClient();

    public static ProxyStore get() {
        if (instance == null) {
            instance = new ProxyStore();
            instance.setProxy(AppConfig.getProxy());
        }
        return instance;
    }

    /** A proxy url such as http://host:port or socks5://host:port; empty for none. */
    public void setProxy(String proxy) {
        Proxy value = Proxy.NO_PROXY;
        if (!TextUtils.isEmpty(proxy)) {
            Uri uri = Uri.parse(proxy);
            // A scheme starting with "socks", such as socks5, selects SOCKS; any other scheme
            // selects HTTP. A url without a scheme fails here.
            Proxy.Type type = uri.getScheme().startsWith("socks") ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
            // An unresolved address leaves the host lookup to the proxy. A url without a port
            // gives -1, which createUnresolved rejects.
            value = new Proxy(type, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort()));
        }
        client = client.newBuilder().proxy(value).build();
    }

    public void setDoh(DohProvider doh) {
        // DNS is reset to the system resolver first, so the DoH client below does its own lookups
        // without an earlier DoH resolver.
        OkHttpClient plain = client.newBuilder().dns(Dns.SYSTEM).build();
        // An empty url, as in the "系统" entry, keeps the system resolver.
        client = TextUtils.isEmpty(doh.url) ? plain : plain.newBuilder().dns(new DnsOverHttps.Builder().client(plain).url(HttpUrl.get(doh.url)).build()).build();
    }
}
