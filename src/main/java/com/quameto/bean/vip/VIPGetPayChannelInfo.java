package com.quameto.bean.vip;

public class VIPGetPayChannelInfo {
}
