package com.wp.commonlib.resp;

import java.util.List;

/**
 * The lines offered to an account. status is "deny" or "invalid" (not signed in), "expires"
 * (not paid) or else usable; ssr holds the line's server.
 */
public class LineResp extends Resp {
    private List<AccountsBean> accounts;

    public List<AccountsBean> getAccounts() { return accounts; }

    public static class AccountsBean {
        private String status;
        private SsrBean ssr;

        public String getStatus() { return status; }

        public SsrBean getSsr() { return ssr; }
    }

    /** A line's server; ssr_port is a number as text, acl the address of its rule list. */
    public static class SsrBean {
        private String name, ssr_ip, ssr_port, ssr_password, ssr_encrypt, remote_dns, udp_dns, acl;

        public String getName() { return name; }

        public String getSsr_ip() { return ssr_ip; }

        public String getSsr_port() { return ssr_port; }

        public String getSsr_password() { return ssr_password; }

        public String getSsr_encrypt() { return ssr_encrypt; }

        public String getRemote_dns() { return remote_dns; }

        public String getUdp_dns() { return udp_dns; }

        public String getAcl() { return acl; }
    }
}
