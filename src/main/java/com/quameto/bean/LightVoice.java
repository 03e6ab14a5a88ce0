package com.quameto.bean;

public class LightVoice {
}
