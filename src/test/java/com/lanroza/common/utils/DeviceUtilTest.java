/*
 * Checks DeviceUtil against a local CityJsonServer and known MD5 digests. getNetIp reaches that
 * server because http.proxyPort is pointed at it, and afterwards getIp and getCity must give the
 * address and city the server answered.
 */
package com.lanroza.common.utils;

import static org.junit.Assert.assertEquals;

import cityjson.CityJsonServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    @Test
    public void publicIpAndCityComeFromTheLookupThroughTheProxySettings() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        HttpServer server = CityJsonServer.start(0);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            DeviceUtil.getNetIp();
        } finally {
            // These run in finally so that a failing lookup leaves neither the proxy port nor the
            // server behind for later tests.
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        }
        assertEquals("127.0.0.1", DeviceUtil.getIp());
        assertEquals("Localhost", DeviceUtil.getCity());
    }

    @Test
    public void md5IsLowerCaseHexWithLeadingZerosAndEmptyForNoInput() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtil.getMD5Str("abc"));
        // the byte 0x0d keeps its leading zero
        assertEquals("c4ca4238a0b923820dcc509a6f75849b", DeviceUtil.getMD5Str("1"));
        assertEquals("", DeviceUtil.getMD5Str(""));
    }
}
