// Stand-in for cn.com.chinatelecom.gateway.lib.PreCodeListener (China Telecom gateway sign-in SDK),
// written from its one user (gatewayauth/ctcc/CtccAuthManager, which keeps one as a field).
package cn.com.chinatelecom.gateway.lib;

public interface PreCodeListener {
}
