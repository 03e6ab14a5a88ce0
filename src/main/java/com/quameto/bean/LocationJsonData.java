package com.quameto.bean;

public class LocationJsonData {
}
