package com.quameto.bean;

public class RankAll {
}
