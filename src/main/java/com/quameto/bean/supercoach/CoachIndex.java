package com.quameto.bean.supercoach;

public class CoachIndex {
}
