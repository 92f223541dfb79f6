// Stand-in for cn.com.chinatelecom.gateway.lib.g (China Telecom gateway sign-in SDK, obfuscated
// name), written from its one user (gatewayauth/ctcc/CtccAuthManager, which keeps one as a field).
package cn.com.chinatelecom.gateway.lib;

public class g {
}
