package com.quameto.bean;

public class RankItem {
}
