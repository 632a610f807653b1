package com.wp.commonlib.resp;

import java.io.Serializable;

/**
 * Base of the server's answers; each subclass is filled by field name from the JSON body.
 */
public class Resp implements Serializable {
}
