package com.quameto.bean;

public class CoachMineCenterData {
}
