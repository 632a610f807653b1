package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;

/**
 * Basic Response Model
 */
public class Resp implements Serializable{
}
